/*
 * Shows the body of a bottom sheet that asks whether to add a gift, with two full-width buttons
 * stacked at the top. The accent button calls onConfirm and then hides the sheet. The tertiary
 * button only hides it. The class is itself a composable function value, so an instance can be
 * passed wherever a @Composable () -> Unit slot is expected. Hiding the sheet is a suspending
 * call, so each button launches it in the supplied scope.
 */
package kz.lanvotia.cart.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.ServiceResIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

/**
 * The scope must still be active when a button is tapped; a cancelled scope does not run the
 * launched hide, and the sheet stays open.
 */
internal class ConfirmGiftSheetContent(
    private val onConfirm: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PDSButton(
                size = ButtonSize.L,
                style = ButtonStyle.ACCENT,
                state = ButtonState.Enabled,
                onClick = {
                    onConfirm()
                    scope.launch { sheetState.hide() }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                text = stringResource(ServiceResIds.add_gift_yes)
            )
            // Declining only closes the sheet
            PDSButton(
                size = ButtonSize.L,
                style = ButtonStyle.TERTIARY,
                state = ButtonState.Enabled,
                onClick = { scope.launch { sheetState.hide() } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                text = stringResource(ServiceResIds.add_gift_no)
            )
        }
    }
}
