package calculator

import kz.lanvotia.mobile.model.rate.AppRatingStatusResponse
import kz.lanvotia.mobile.model.rate.RateRequest
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The store's app-rating status for the signed-in user and the user's rating of the app (feedback service). */
interface AppRatingApi {

    @GET("feedback/api/v1/appRatings/statuses")
    suspend fun getAppRatingStatus(): ApiResult<AppRatingStatusResponse>

    @POST("feedback/api/v1/appRatings")
    suspend fun submitAppRating(@Body request: RateRequest): ApiResult<Unit>
}
