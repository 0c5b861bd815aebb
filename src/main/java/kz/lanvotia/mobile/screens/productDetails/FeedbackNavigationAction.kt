/*
 * Returns a handler that navigates to the feedback screen and passes the fragment's args.sku under
 * the key sku.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.navigation.fragment.findNavController
import bundles.BundleBuilder
import kz.lanvotia.mobile.R

fun ProductDetailsFragment.FeedbackNavigationAction(): () -> Unit {
    return {
        val sku = args.sku
        findNavController().navigate(
            R.id.feedbackFragment,
            BundleBuilder.build("sku" to sku)
        )
    }
}
