package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.CoroutineScope

/** The block that OnePageCheckoutFragmentSetupObservers4Collector repeats while the page is started: the view model's delayed init. */
internal class OnePageCheckoutFragmentSetupObservers411(
    private val fragment: OnePageCheckoutFragment,
    private val viewModel: OnePageCheckoutViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onInitWithDelay()
}
