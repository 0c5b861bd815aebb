package h80

import kz.lanvotia.mobile.screens.delivery.data.models.InstallationCalendarRequest
import kz.lanvotia.mobile.screens.delivery.data.models.InstallationCalendarResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The installation service's calendar: for the services (skus, quantities) in a city, the dates it can't install on. */
interface InstallationCalendarApi {
    @POST("peon/api/v1/installations/calendar")
    suspend fun getInstallations(
        @Query("city_id") city: String,
        @Body body: InstallationCalendarRequest,
    ): ApiResult<InstallationCalendarResponse>
}
