/*
 * Mapper that sets the wishlist flag for one SKU: a matching CategoryItem is copied with the new
 * flag, matching products inside an AirbaUi item list are copied likewise, and everything else
 * passes through unchanged.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import app.product.ui.AirbaUi
import components.CategoryItem
import kotlinx.collections.immutable.toImmutableList
import valuetypes.Sku

private class WishItemUpdater(
    private val sku: String,
    private val isInWishList: Boolean
) : Function1<Any, Object> {
    override fun invoke(it: Any): Object {
        return when (it) {
            is CategoryItem -> {
                if (it.sku == sku) {
                    // The response object is updated in place as well as on the returned copy; a
                    // null response is skipped.
                    it.response?.isInWishList = isInWishList
                    it.copy(isInWishList = isInWishList)
                } else it
            }
            is AirbaUi -> it.copy(
                items = it.items?.map { item ->
                    if (item.product.sku == Sku(sku)) {
                        item.copy(isInWishList = isInWishList)
                    } else item
                }?.toImmutableList()
            )
            else -> it
        } as Object
    }
}
