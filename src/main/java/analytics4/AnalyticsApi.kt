/*
 * Declares a Retrofit endpoint that posts a JSON body to a path chosen per call.
 */
package analytics4

import org.json.JSONObject
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AnalyticsApi {
    @POST("{action}")
    suspend fun postEvent(@Path(value = "action") action: String, @Body params: JSONObject): ApiResult<Unit>
}
