/*
 * Draws the confirm button of the new-address sheet and keeps its look in step with the view
 * model's address-creation state. A click runs SubmitAddressAction, which asks the view model to
 * create the address. The results of that request pass through ObserveButtonState and
 * ButtonStateCollector into buttonState. The button therefore shows Loading while the request runs
 * and is enabled again afterwards.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

@Composable
internal fun CreateAddressContent(fragment: OnePageCheckoutFragment) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // remember keeps this state across recompositions. It starts as Enabled until the first
        // result comes in.
        val buttonState = remember { mutableStateOf(ButtonState.Enabled) }

        // Keyed on Unit, the collection starts once when this content enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            ObserveButtonState(fragment, buttonState).invoke()
        }
        // state reads buttonState.value, so each change made by the collector recomposes the
        // button.
        PDSButton(
            onCLickListener = SubmitAddressAction(fragment),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            label = stringResource(R.string.otp_confirm),
            style = ButtonStyle.SECONDARY,
            size = ButtonSize.L,
            state = buttonState.value
        )
    }
}
