/*
 * Declares Retrofit suspend endpoints that register a device's info with the user profile and
 * delete a device by its path id. Both return ApiResult<Unit>.
 */
package app.remote.api

import kotlin.Unit
import kz.lanvotia.superapp.data.models.DeviceInfoRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import result.ApiResult

interface DeviceApi {

    @POST("user-profile/api/v1/profile/devices")
    suspend fun registerDevice(@Body request: DeviceInfoRequest): ApiResult<Unit>

    @DELETE("user-profile/api/v1/profile/devices/{id}")
    suspend fun deleteDevice(@Path("id") id: String): ApiResult<Unit>
}
