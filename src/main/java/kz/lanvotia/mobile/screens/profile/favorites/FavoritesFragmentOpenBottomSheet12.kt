/*
 * Opens product details for a tapped item with its sku, its title and its first image, or an empty
 * string if it has none.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import app.ui.components.ProductPlpItem

internal class FavoritesFragmentOpenBottomSheet12(private val fragment: FavoritesFragment) : Function1<ProductPlpItem, Unit> {
    override fun invoke(productPlp: ProductPlpItem) {
        fragment.navigateToProductDetails(productPlp.sku, productPlp.title, productPlp.images.firstOrNull() ?: "")
    }
}
