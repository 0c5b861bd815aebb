/*
 * Posts a BrokerRequest to the same product-cart path as BrokerApi.postBrokerRequest, using
 * identical request and response types.
 */
package app.checkout.api

import kz.lanvotia.broker.model.BrokerRequest
import kz.lanvotia.broker.model.BrokerResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface CartBrokerApi {
    @POST("api/cpms/v1/products/cart")
    suspend fun postCartRequest(
        @Body request: BrokerRequest
    ): ApiResult<BrokerResponse>
}
