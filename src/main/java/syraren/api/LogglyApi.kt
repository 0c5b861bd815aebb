/*
 * Sends one log message to Loggly. The absolute URL overrides any client base URL, the token fills
 * the path, and the caller must execute the returned Call.
 */
package syraren.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface LogglyApi {
    @POST("https://logs-01.loggly.com/inputs/{token}/tag/android")
    @Headers("Content-type: application/json; charset=utf-8")
    fun sendLog( @Path("token") token: String, @Body message: RequestBody) : Call<Any>
}
