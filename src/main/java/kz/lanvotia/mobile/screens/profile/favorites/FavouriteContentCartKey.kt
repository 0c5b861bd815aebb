/*
 * Grid key function returning the id of the unavailable cart item at an index.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import kz.lanvotia.domain.models.cartui.ProductCart

internal fun FavouriteContentCartKey(items: List<ProductCart.UnavailableCart>): (Int) -> Any = { index ->
    items[index].id
}
