package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.common.WishListResponse
import kz.lanvotia.domain.models.products.ProductCC
import result.ApiResult

/**
 * The signed-in user's wish list in the selected city. items gives a StateFlow whose current value
 * can be read at any time.
 */
interface WishListRepository {
    val items: StateFlow<List<ProductCC>>

    suspend fun getWishList(cityId: String): ApiResult<List<ProductCC>>

    suspend fun getWishListFlow(cityId: String): Flow<List<ProductCC>>

    suspend fun addToWishList(sku: String, cityId: String): ApiResult<WishListResponse>

    /**
     * Removal reports only success or failure.
     */
    suspend fun deleteFromWishList(sku: String, cityId: String): ApiResult<Unit>
}
