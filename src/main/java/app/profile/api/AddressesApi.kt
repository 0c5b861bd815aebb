/*
 * Declares the Retrofit endpoints for profile addresses: a GET that reads the address list and a
 * POST that sends a new address as the request body, both suspending and returning ApiResult.
 */
package app.profile.api

import com.example.data.model.AddressesCreateRequest
import com.example.data.model.AddressesCreateResponse
import com.example.data.model.AddressesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import result.ApiResult

interface AddressesApi {

    @GET("api/v2/profile/addresses")
    suspend fun getAddresses(): ApiResult<AddressesResponse>

    @POST("api/v2/profile/addresses")
    suspend fun createAddress(
        @Body request: AddressesCreateRequest
    ): ApiResult<AddressesCreateResponse>
}
