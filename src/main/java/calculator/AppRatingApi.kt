package calculator

import kz.lanvotia.mobile.model.rate.AppRatingStatusResponse
import result.ApiResult
import retrofit2.http.GET

/** The store's app-rating status for the signed-in user (feedback service). */
interface AppRatingApi {

    @GET("feedback/api/v1/appRatings/statuses")
    suspend fun getAppRatingStatus(): ApiResult<AppRatingStatusResponse>
}
