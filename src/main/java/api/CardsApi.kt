package api

import kz.lanvotia.profile.data.models.AddCardRequest
import kz.lanvotia.profile.data.models.AddCardResponse
import kz.lanvotia.profile.data.models.CardListResponse
import kz.lanvotia.profile.data.models.SetDefaultCardRequest
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The signed-in user's saved payment cards on the API host.
 */
interface CardsApi {
    @GET("user-profile/api/v1/cards")
    suspend fun getCards(): ApiResult<CardListResponse>

    @POST("user-profile/api/v1/cards")
    suspend fun addCard(@Body request: AddCardRequest): ApiResult<AddCardResponse>

    @DELETE("user-profile/api/v1/cards/{id}")
    suspend fun deleteCard(@Path("id") cardId: String): ApiResult<Unit>

    @PUT("user-profile/api/v1/cards/default")
    suspend fun setDefaultCard(@Body request: SetDefaultCardRequest): ApiResult<Unit>
}
