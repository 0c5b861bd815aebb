/*
 * Retrofit service for shareable carts: one call stores a product list, and the other reads it
 * back by id.
 */
package app.cart.api

import kz.lanvotia.cart.data.models.shared.SharedCartIdResponse
import kz.lanvotia.cart.data.models.shared.SharedCartProductsRequest
import kz.lanvotia.cart.data.models.shared.SharedCartProductsResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SharedCartApi {

    @GET("cart/api/v3/carts/shared/{id}")
    suspend fun getSharedCart(
        @Path("id") id: String,
        @Query("city_id") cityId: String
    ): ApiResult<SharedCartProductsResponse>

    /**
     * The reply holds only an id; getSharedCart later loads the products for that id together with
     * a city_id.
     */
    @POST("cart/api/v3/carts/shared")
    suspend fun createSharedCart(
        @Body request: SharedCartProductsRequest
    ): ApiResult<SharedCartIdResponse>


}
