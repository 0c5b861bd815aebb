/*
 * Retrofit calls that return raw response bodies. One fetches an order's check, streamed so the
 * body is not read into memory at once. The other fetches a safeguard certificate by product SKU,
 * order, guaranty SKU and serial number. The caller must read and close each body.
 */
package network2

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface SafeguardOrderApi {

    @Streaming
    @GET("oms/api/v3/orders/{id}/check")
    suspend fun checkOrder(@Path("id") orderId: String): Response<ResponseBody>

    @GET("safeguard/api/v1/safeguards/certificate")
    suspend fun getCertificate(
        @Query("product_sku") productSku: String,
        @Query("order_id") orderId: String,
        @Query("guaranty_sku") guarantySku: String,
        @Query("serial_num") serialNum: String
    ): Response<ResponseBody>
}
