/*
 * Callback that only opens the fragment's Breezy web view.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class ProductDetailsFragmentNavigateToTradeIn1(
    private val fragment: ProductDetailsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openBreezyWebView()
    }

}
