/*
 * Navigates from the product details fragment to the feedback destination, passing the given sku
 * in a bundle under the "sku" key.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.navigation.fragment.findNavController
import bundles.BundleBuilder
import kz.lanvotia.mobile.R

class NavigateToFeedbackReference(
    private val fragment: ProductDetailsFragment
) : Function1<String, Unit> {
    override fun invoke(sku: String) {
        fragment.findNavController()
            .navigate(
                R.id.feedbackFragment,
                BundleBuilder.build("sku" to sku)
            )
    }
}
