/*
 * Returns a handler that opens the inventory map screen with the fragment's args.sku under the key
 * PRODUCT_ID.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.navigation.fragment.findNavController
import bundles.BundleBuilder
import kz.lanvotia.mobile.R

fun ProductDetailsFragment.MapInventoryNavigationAction(): () -> Unit {
    return {
        findNavController().navigate(
            R.id.MapInventoryFragment,
            BundleBuilder.build(
                "PRODUCT_ID" to args.sku
            )
        )
    }
}
