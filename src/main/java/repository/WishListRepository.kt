package repository

import flowstate.LoadState
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.common.WishListResponse
import kz.lanvotia.domain.models.products.ProductCC
import result.ApiResult

/**
 * Wish-list calls take the access token explicitly. getWishListState gives a StateFlow whose
 * current value can be read at any time.
 */
interface WishListRepository {
    suspend fun getWishList(accessToken: String): ApiResult<List<ProductCC>>

    suspend fun getWishListFlow(accessToken: String): LoadState<List<ProductCC>>

    fun getWishListState(): StateFlow<List<ProductCC>>

    suspend fun addToWishList(productId: String, accessToken: String): ApiResult<WishListResponse>

    /**
     * Removal reports only success or failure.
     */
    suspend fun removeFromWishList(productId: String, accessToken: String): ApiResult<Unit>
}
