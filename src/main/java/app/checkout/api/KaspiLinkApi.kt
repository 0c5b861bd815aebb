/*
 * Fetches a product link for a SKU, city and trade shop. The leading slash makes Retrofit resolve
 * the path from the host root, ignoring any path in the base URL.
 */
package app.checkout.api

import kz.lanvotia.broker.data.model.KaspiUrlResponse
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface KaspiLinkApi {
    @GET("/checkout/api/v1/trade/product-link")
    suspend fun getProductLink(
        @Query("sku") sku: String,
        @Query("city_id") cityId: String,
        @Query("trade_shop") tradeShop: String
    ): ApiResult<KaspiUrlResponse>
}
