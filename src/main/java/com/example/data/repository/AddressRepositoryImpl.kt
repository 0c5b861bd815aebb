/*
 * Converts the addresses API's ApiResult responses into domain values. Loading turns each returned
 * address into an AddressAdapterModel, with missing text replaced by empty strings and a missing
 * flag by false. Creating builds a request from plain fields and returns the new id. Both methods
 * pass Failure through unchanged and map Empty to Empty, so callers get the same three outcomes as
 * the API.
 */
package com.example.data.repository

import mapper.AddressMapperUtils
import repository.AddressRepository
import app.profile.api.AddressesApi
import com.example.data.model.AddressResponse
import com.example.domain.AddressAdapterModel
import kz.lanvotia.maps.data.models.GeoRequest
import com.example.data.model.AddressesCreateRequest
import result.ApiResult

class AddressRepositoryImpl(
    private val addressApi: AddressesApi
) : AddressRepository {

    override suspend fun loadAddresses(): ApiResult<List<AddressAdapterModel>> {
        return when (val response = addressApi.getAddresses()) {
            is ApiResult.Success -> {
                // A Success is expected to carry data, because the !! operator throws a
                // NullPointerException here instead of producing a Failure.
                val addresses = response.data!!.addresses
                    // addresses without a street are skipped
                    .filter { it.street.isNullOrBlank().not() }
                    .map { address: AddressResponse ->
                        val id = address.id.orEmpty()
                        val flat = address.apartment.orEmpty()
                        val floor = address.floor.orEmpty()
                        val house = address.house.orEmpty()
                        val street = address.street.orEmpty()
                        val city = address.city.orEmpty()
                        // A missing isDefault counts as not default.
                        val isDefault = address.isDefault ?: false

                        val geo = AddressMapperUtils.toGeoPoint(address.geo)

                        // Every loaded address starts unselected, and cityId keeps its null
                        // default.
                        AddressAdapterModel(
                            id = id,
                            flat = flat,
                            city = city,
                            floor = floor,
                            house = house,
                            street = street,
                            isDefault = isDefault,
                            geo = geo,
                            isSelected = false,
                        )
                    }

                // The mapped list is wrapped with the response's original code.
                ApiResult.Success(data = addresses, code = response.code)
            }

            is ApiResult.Failure -> response

            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun createAddress(
        flat: String,
        city: String,
        floor: String,
        house: String,
        street: String,
        lat: Double,
        lon: Double
    ): ApiResult<String> {
        // Coordinates are sent as strings made by Double.toString, so 43.25 becomes "43.25".
        val request = AddressesCreateRequest(
            apartment = flat,
            city = city,
            floor = floor,
            house = house,
            street = street,
            geo = GeoRequest(latitude = lat.toString(), longitude = lon.toString())
        )
        return when (val response = addressApi.createAddress(request)) {
            is ApiResult.Success -> {
                // Only the id of the created address is returned to the caller.
                ApiResult.Success(response.data!!.id, response.code)
            }
            is ApiResult.Failure -> response
            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
