/*
 * Handles a retry fragment result for the cart screen by restarting both of its data sources; the
 * request key and bundle are not read.
 */
package cart.listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.cart.ui.CartNewFragment

class RetryResultListener(private val fragment: CartNewFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Reload the cart and ask the recommendations block to retry.
        fragment.cartNewViewModel.forceLoadCard()
        // Writes the trigger's state value directly, so the recommendations side sees the retry
        // through that state rather than through a method call.
        fragment.recommendationsViewModel.retryTrigger.state.value = RetryTrigger.State.RETRYING
    }
}
