/*
 * Shows a modal bottom sheet with a PdsModalBottomSheetContent header, an InitialPaymentSheetBody
 * body and a close button in the footer. The caller supplies the sheet state and coroutine scope.
 * The same state object goes to the sheet, the header and the button, so the footer's click hides
 * the same sheet it appears in.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

internal class InitialPaymentBlockContent(
    private val sheetState: PdsModalBottomSheetState,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        PdsModalBottomSheet(
            sheetState,
            header = { PdsModalBottomSheetContent(sheetState) },
            footer = paymentMethodsLambda,
        ) {
            InitialPaymentSheetBody()
        }
    }

    /**
     * Created once when the instance is constructed and reused on every recomposition. The click
     * launches hide() in the caller's scope, so the handler returns at once and the sheet closes
     * asynchronously.
     */
    private val paymentMethodsLambda: @Composable () -> Unit = @Composable {
        PDSButton(
            onClick = {
                scope.launch { sheetState.hide() }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(kz.lanvotia.mobile.R.string.close),
            size = ButtonSize.L,
            style = ButtonStyle.ACCENT,
            state = ButtonState.Enabled,
        )
    }
}
