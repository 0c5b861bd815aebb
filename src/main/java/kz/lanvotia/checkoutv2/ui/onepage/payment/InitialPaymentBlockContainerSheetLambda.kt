/*
 * Builds the modal bottom sheet for the initial payment block. The sheet has a top bar tied to the
 * sheet state, a full-width close button and a body taken from a shared composable singleton. The
 * click handler is not a suspend context, so the captured coroutine scope lets it launch the
 * suspending hide call on the sheet state.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheetTopBar
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

class InitialPaymentBlockContainerSheetLambda(
    val scope: CoroutineScope,
    val sheetState: PdsModalBottomSheetState
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The same sheetState instance feeds the sheet, its top bar and the close action, so all
        // three act on one sheet. The button is size L in the accent style, always enabled,
        // labelled from R.string.close and padded 16 dp on each side.
        PdsModalBottomSheet(
            sheetState = sheetState,
            topBar = { PdsBottomSheetTopBar(sheetState) },
            actionButton = {
                PDSButton(
                    onClick = { scope.launch { sheetState.hide() } },
                    modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 16.dp),
                    text = stringResource(R.string.close),
                    buttonSize = ButtonSize.L,
                    buttonStyle = ButtonStyle.ACCENT,
                    buttonStates = ButtonState.Enabled
                )
            },
            // Sheet body is a composable singleton declared in PaymentMethods.kt
            content = `ComposableSingletons$PaymentMethodsKt`.sheetContent
        )
    }
}
