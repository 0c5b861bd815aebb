/*
 * Runs the checkout observers only while the fragment is visible, by handing an
 * OnePageCheckoutFragmentSetupObservers411 block to repeatOnLifecycle on each invoke.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class OnePageCheckoutFragmentSetupObservers4Collector(
    private val fragment: OnePageCheckoutFragment,
    private val viewModel: OnePageCheckoutViewModel
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val state = Lifecycle.State.STARTED
        // repeatOnLifecycle runs the block once the fragment reaches STARTED and cancels it when
        // the fragment stops.
        fragment.repeatOnLifecycle(state, OnePageCheckoutFragmentSetupObservers411(fragment, viewModel))
    }
}
