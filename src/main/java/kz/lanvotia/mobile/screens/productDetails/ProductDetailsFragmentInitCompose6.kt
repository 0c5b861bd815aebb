/*
 * Four-string callback that ignores all its arguments and only opens the fragment's Breezy web
 * view.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class ProductDetailsFragmentInitCompose6(
    private val fragment: ProductDetailsFragment
) : (String, String, String, String) -> Unit {
    override fun invoke(
        p0: String,
        p1: String,
        p2: String,
        p3: String
    ) {
        fragment.openBreezyWebView()
    }
}
