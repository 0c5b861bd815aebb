package repository

import com.example.domain.AddressAdapterModel
import result.ApiResult

/**
 * The user's saved delivery addresses.
 */
interface AddressRepository {
    suspend fun loadAddresses(): ApiResult<List<AddressAdapterModel>>

    suspend fun createAddress(
        flat: String,
        city: String,
        floor: String,
        house: String,
        street: String,
        lat: Double,
        lon: Double
    ): ApiResult<String>
}
