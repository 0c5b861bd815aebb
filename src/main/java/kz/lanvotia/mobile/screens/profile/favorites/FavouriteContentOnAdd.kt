/*
 * Builds the onAdd callback for one item. It ignores the CartContentEntity it receives and reports
 * that list item, converted by cartItemOf, to onProductAddedToCart.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import app.ui.components.ProductPlpItem

/**
 * items[index] is read when the callback runs, not when it is built.
 */
internal fun FavouriteContentOnAdd(
    index: Int,
    items: List<ProductPlpItem>,
    fragment: FavoritesFragment
): (CartContentEntity) -> Unit = { _ ->
    FavoritesFragment.onProductAddedToCart(cartItemOf(items[index]), fragment)
}
