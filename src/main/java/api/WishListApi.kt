package api

import kz.lanvotia.common.WishListResponse
import kz.lanvotia.domain.models.products.ProductCC
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The signed-in user's wish list (favourites), with the products' prices in the given city. */
interface WishListApi {
    /** Body: "sku" and "city_id"; the answer carries the new count of favourites. */
    @POST("wishlist/api/v1/favorites")
    suspend fun addToWishList(@Body body: Map<String, String>): ApiResult<WishListResponse>

    @GET("wishlist/api/v1/favorites")
    suspend fun getWishList(@Query("city_id") cityId: String): ApiResult<List<ProductCC>>

    @DELETE("wishlist/api/v1/favorites/{sku}")
    suspend fun deleteFromWishList(@Path("sku") sku: String, @Query("city_id") city: String): ApiResult<Unit>
}
