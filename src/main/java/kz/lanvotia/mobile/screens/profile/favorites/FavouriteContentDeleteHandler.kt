/*
 * Callback that deletes a Sku from the wishlist through the view model, passing its raw value and
 * the fragment's context.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import valuetypes.Sku

internal fun FavouriteContentDeleteHandler(fragment: FavoritesFragment): (Sku) -> Unit = { sku ->
    fragment.favoritesViewModel.deleteFromWishList(sku.value, fragment.requireContext())
}
