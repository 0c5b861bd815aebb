/*
 * Callback that opens trade-in with openBreezyWebView as its follow-up action, then reports the
 * open to the view model.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.mobile.screens.productDetails.shortinfo.openTradeIn

internal class ProductDetailsFragmentInitCompose5(
    private val fragment: ProductDetailsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openTradeIn { fragment.openBreezyWebView() }
        fragment.productDetailsViewModel.trackTradeInOpen()
    }
}
