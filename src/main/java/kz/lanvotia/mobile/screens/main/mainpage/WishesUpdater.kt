/*
 * Recomputes wishlist flags from a full SKU list: each CategoryItem, and each product in an
 * AirbaUi's items, is flagged exactly when its SKU is listed; a null items list stays null and
 * other values pass through.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import app.product.ui.AirbaUi
import components.CategoryItem
import kotlinx.collections.immutable.toImmutableList
import valuetypes.Sku

internal class WishesUpdater(
    private val wishes: List<String>
) : Function1<Any, Object>
{
    override fun invoke(it: Any): Object {
        return when (it) {
            is CategoryItem -> {
                val isInWishList = it.sku in wishes
                it.copy(isInWishList = isInWishList)
            }
            is AirbaUi -> {
                it.copy(items = it.items?.map { item ->
                    val isInWishList = wishes.any { wish -> Sku(wish) == item.product.sku }
                    item.copy(isInWishList = isInWishList)
                }?.toImmutableList())
            }
            else -> it
        } as Object
    }
}
