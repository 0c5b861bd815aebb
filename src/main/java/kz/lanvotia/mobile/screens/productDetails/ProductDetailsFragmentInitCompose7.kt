/*
 * Boolean callback that opens the Breezy web view only when passed true; false does nothing.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class ProductDetailsFragmentInitCompose7(
    private val fragment: ProductDetailsFragment
) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        if (p0) {
            fragment.openBreezyWebView()
        }
    }
}
