/*
 * Retrofit call that posts a BrokerRequest to the product-cart endpoint and returns the
 * BrokerResponse wrapped in ApiResult.
 */
package app.cart.api

import kz.lanvotia.broker.model.BrokerRequest
import kz.lanvotia.broker.model.BrokerResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface BrokerApi {

    @POST("api/cpms/v1/products/cart")
    suspend fun postBrokerRequest(
        @Body request: BrokerRequest
    ): ApiResult<BrokerResponse>
}
