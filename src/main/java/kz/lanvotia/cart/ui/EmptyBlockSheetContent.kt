/*
 * Builds the OTP entry sheet. It formats the phone once per composition, shows it in the helper
 * text and passes it to AuthOtpBottomSheetScreen. When the OTP is received, EmptyBlockLoginActions
 * hides the login sheet (otherSheetState, using the scope from the login sheet) and this OTP sheet
 * (using the scope remembered here), and then reloads the cart.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import formatter.PhoneFormatter

internal class EmptyBlockSheetContent(
    private val phone: String,
    private val status: RegisterStatus?,
    private val sheetState: PdsModalBottomSheetState,
    private val scope: CoroutineScope,
    private val otherSheetState: PdsModalBottomSheetState,
    private val viewModel: CartNewViewModel
) {
    @Composable
    fun Content() {
        // This local scope hides this OTP sheet, while the scope passed in belongs to the login
        // sheet's composition.
        val coroutineScope = rememberCoroutineScope()
        // The same formatted string feeds both phoneNumber and the helper text, so the two always
        // show identical text.
        val formattedPhone = PhoneFormatter.format(phone)
        AuthOtpBottomSheetScreen(
            phoneNumber = formattedPhone,
            isScroll = false,
            onReceiveOTP = EmptyBlockLoginActions(
                scope = scope,
                otherScope = coroutineScope,
                sheetState = otherSheetState,
                otherSheetState = sheetState,
                viewModel = viewModel
            ),
            sheetState = sheetState,
            modifier = Modifier.fillMaxWidth(),
            header = {
                EmptyBlockOtpSheetContent(sheetState).Content()
            },
            content = {
                EmptyBlockTitleText(formattedPhone).Content()
            }
        )
    }
}
