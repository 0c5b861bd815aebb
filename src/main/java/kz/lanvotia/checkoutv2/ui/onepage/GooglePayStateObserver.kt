/*
 * Mirrors Google Pay availability into the checkout view model, setting its flag true only for the
 * Available state.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kz.lanvotia.checkoutv2.googlepay.GooglePayState

/**
 * Updates checkout state based on Google Pay availability.
 */
class GooglePayStateObserver(
    private val fragment: OnePageCheckoutFragment,
) {

    suspend fun observe() {
        // Collects only while the fragment is started and restarts on each start, and observe
        // suspends until destruction.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.googlePayViewModel.state.collectLatest { googlePayState ->
                fragment.onePageViewModel.isGooglePayAvailable = googlePayState == GooglePayState.Available
            }
        }
    }
}
