/*
 * Fetches the wishlist and, only on success, re-flags each adapter item by whether its SKU appears
 * in the returned list.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import app.common.Labeled
import result.ApiResult

suspend fun MainViewModel.updateFavourites() {
    val res = getWishlistUseCase.invoke()

    if (res is ApiResult.Success) {
        val data = res.value

        val wishSkus = data.map { it.sku.orEmpty() }
        val updater = WishesUpdater(wishSkus)
        mapAdapterItems { updater(it) as Labeled }
    }
}
