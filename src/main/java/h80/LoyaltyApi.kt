package h80

import kz.lanvotia.mobile.screens.delivery.data.models.receiver.ReceiverCreateRequest
import kz.lanvotia.mobile.screens.delivery.data.models.receiver.ReceiverCreateResponse
import kz.lanvotia.mobile.screens.delivery.data.models.receiver.ReceiverEditRequest
import kz.lanvotia.mobile.screens.delivery.data.models.receiver.ReceiversResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The user's saved receivers on the store's API, as ReceiversRepositoryImpl calls them. The first
 * commit names no paths for them: these sit beside the saved addresses (api/v2/profile/addresses).
 */
interface LoyaltyApi {
    @GET("api/v2/profile/receivers")
    suspend fun getReceivers(): ApiResult<ReceiversResponse>

    @DELETE("api/v2/profile/receivers/{id}")
    suspend fun deleteReceiver(@Path("id") id: String): ApiResult<Unit>

    @PUT("api/v2/profile/receivers")
    suspend fun editReceiver(@Body request: ReceiverEditRequest): ApiResult<Unit>

    @POST("api/v2/profile/receivers")
    suspend fun createReceiver(@Body request: ReceiverCreateRequest): ApiResult<ReceiverCreateResponse>
}
