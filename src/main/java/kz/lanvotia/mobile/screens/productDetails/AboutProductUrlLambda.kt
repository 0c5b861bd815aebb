/*
 * Opens the product's about page in the web view screen, passing the URL under the key aboutUrl;
 * an empty URL does nothing.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.navigation.fragment.findNavController
import bundles.BundleBuilder
import kz.lanvotia.mobile.R

internal class AboutProductUrlLambda(
    private val fragment: ProductDetailsFragment
) : (String) -> Unit {
    override fun invoke(url: String) {
        if (url.isNotEmpty()) {
            fragment.findNavController().navigate(
                R.id.aboutProductWebViewFragment,
                BundleBuilder.build("aboutUrl" to url)
            )
        }
    }
}
