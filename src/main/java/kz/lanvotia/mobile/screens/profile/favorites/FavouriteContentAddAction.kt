/*
 * Adapts a four-string callback to FavoritesFragment.onAddProduct, reordering image and title and
 * ignoring the fourth value.
 */
package kz.lanvotia.mobile.screens.profile.favorites

internal fun FavouriteContentAddAction(fragment: FavoritesFragment): (String, String, String, String) -> Unit =
    { sku, image, title, _ ->
        FavoritesFragment.onAddProduct(fragment, sku, title, image)
    }
