package api

import kz.lanvotia.profile.data.models.AddressListResponse
import kz.lanvotia.profile.data.models.AddressRequest
import kz.lanvotia.profile.data.models.CurrentUserRequest
import kz.lanvotia.profile.data.models.CurrentUserResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The signed-in user's profile and delivery addresses on the API host.
 */
interface ProfileApi {
    @GET("user-profile/api/v1/profile/me")
    suspend fun getCurrentUser(): ApiResult<CurrentUserResponse>

    @PUT("user-profile/api/v1/profile/me")
    suspend fun updateCurrentUser(@Body request: CurrentUserRequest): ApiResult<Unit>

    @GET("user-profile/api/v1/profile/addresses")
    suspend fun getAddresses(): ApiResult<AddressListResponse>

    @POST("user-profile/api/v1/profile/addresses")
    suspend fun addAddress(@Body request: AddressRequest): ApiResult<Unit>

    @PUT("user-profile/api/v1/profile/addresses")
    suspend fun editAddress(@Body request: AddressRequest): ApiResult<Unit>

    @DELETE("user-profile/api/v1/profile/addresses/{id}")
    suspend fun deleteAddress(@Path("id") id: String): ApiResult<Unit>
}
