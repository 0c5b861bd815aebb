/*
 * Collects the view model's address-creation state into a button state through
 * ButtonStateCollector. invoke suspends for as long as the collection runs, so it must be called
 * from a coroutine.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.MutableState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState

internal class ObserveButtonState(
    private val fragment: OnePageCheckoutFragment,
    private val buttonState: MutableState<ButtonState>
) {
    suspend operator fun invoke() {
        fragment.onePageViewModel.addressDelegate.createNewAddressState.collect(
            ButtonStateCollector(
                buttonState
            )
        )
    }
}
