/*
 * Wraps the wish-list API and keeps the last fetched list in a StateFlow for observers. Adding and
 * deleting both refetch the list afterwards, so items follows the server's state. getWishListFlow
 * starts a fetch and then hands back that same shared flow.
 */
package kz.lanvotia.data.repositories

import api.WishListApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.common.WishListResponse
import kz.lanvotia.domain.models.products.ProductCC
import repository.WishListRepository
import result.ApiResult
import result.onSuccess

class WishListRepositoryImpl(
    private val service: WishListApi,
) : WishListRepository {

    private val _items = MutableStateFlow<List<ProductCC>>(emptyList())
    override val items: StateFlow<List<ProductCC>> = _items

    private val _count = MutableStateFlow(0)

    override suspend fun addToWishList(sku: String, cityId: String): ApiResult<WishListResponse> {
        // On success, the list is refetched before the count is emitted. A failed refetch does not
        // change the result returned from here.
        return service.addToWishList(
            body = mapOf(
                "sku" to sku,
                "city_id" to cityId,
            )
        ).onSuccess { response ->
            getWishList(cityId)
            // A missing favorites count is emitted as 0.
            _count.emit(response.favoritesCount ?: 0)
        }
    }

    override suspend fun getWishList(cityId: String): ApiResult<List<ProductCC>> {
        return service.getWishList(cityId).onSuccess { response ->
            _items.emit(response)
        }
    }

    override suspend fun getWishListFlow(cityId: String): Flow<List<ProductCC>> {
        getWishList(cityId)
        // Every caller gets the same flow, so a later fetch for another city replaces what earlier
        // collectors see.
        return _items
    }

    override suspend fun deleteFromWishList(sku: String, cityId: String): ApiResult<Unit> {
        // The refetch runs whether the delete succeeded or failed, and its own result is
        // discarded.
        return service.deleteFromWishList(
            sku = sku,
            city = cityId
        ).also { getWishList(cityId) }
    }
}
