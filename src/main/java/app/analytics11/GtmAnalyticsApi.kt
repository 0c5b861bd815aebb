/*
 * Retrofit interface that posts an event body to the "app" path and sends the appsflyer_id value
 * as a request header.
 */
package app.analytics11

import okhttp3.RequestBody
import kotlin.Unit
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface GtmAnalyticsApi {

    @POST("app")
    suspend fun sendAppEvent(
        @Header("appsflyer_id") appsflyerId: String,
        @Body body: RequestBody,
    ): ApiResult<Unit>
}
