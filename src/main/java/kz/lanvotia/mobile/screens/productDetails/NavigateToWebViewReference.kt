/*
 * Forwards a url to ProductDetailsFragment.navigateToWebView, acting as a one-argument callback.
 */
package kz.lanvotia.mobile.screens.productDetails

class NavigateToWebViewReference(
    private val fragment: ProductDetailsFragment
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        fragment.navigateToWebView(url)
    }
}
