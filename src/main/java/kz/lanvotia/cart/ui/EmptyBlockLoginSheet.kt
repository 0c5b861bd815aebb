/*
 * Renders the login bottom sheet for the empty cart block and connects its phone-number step to
 * EmptyBlockPhoneContent. The states are handed over crosswise: the phone callback gets
 * otherSheetState as the sheet to open and this login sheet as the one to hide later. That way
 * both sheets can be closed once the OTP is received.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class EmptyBlockLoginSheet(
    private val sheetState: PdsModalBottomSheetState,
    private val content: @Composable () -> Unit,
    private val fragment: CartNewFragment,
    private val otherSheetState: PdsModalBottomSheetState,
    private val viewModel: CartNewViewModel
) {
    @Composable
    fun Content() {
        // This scope belongs to this composable and is passed down the chain;
        // EmptyBlockLoginActions later uses it to hide this login sheet.
        val coroutineScope = rememberCoroutineScope()
        LoginBottomSheetScreen(
            modalBottomSheetState = sheetState,
            modifier = Modifier.padding(horizontal = 16.dp),
            showOtp = EmptyBlockPhoneContent(
                fragment = fragment,
                sheetState = otherSheetState,
                scope = coroutineScope,
                otherSheetState = sheetState,
                viewModel = viewModel
            ),
            header = content
        )
    }
}
