/*
 * Composable footer for the installation address bottom sheet: a full-width secondary confirm
 * button, labelled with the otp_confirm string, inside a full-width box. A click launches a
 * coroutine in the given scope that hides the software keyboard and then the sheet.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

class InstallationAddressSheetContent(
    private val scope: CoroutineScope,
    private val bottomSheetState: PdsModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight()
        ) {
            // The controller is read during composition, because a composition local cannot be
            // read inside the click lambda or the coroutine.
            val current = LocalSoftwareKeyboardController.current
            PDSButton(
                onClick = {
                    scope.launch {
                        val keyController = current
                        // A null controller skips only the keyboard step; the sheet is still
                        // hidden.
                        if (keyController != null) {
                            keyController.hide()
                        }
                        bottomSheetState.hide()
                    }
                },
                modifier = Modifier.padding(16.dp).fillMaxWidth(1.0f),
                text = stringResource(R.string.otp_confirm),
                size = ButtonSize.L,
                state = ButtonState.Enabled,
                style = ButtonStyle.SECONDARY,
            )
        }
    }
}
