package com.example.domain.usecase

import com.example.domain.AddressAdapterModel
import repository.AddressRepository
import result.ApiResult

/**
 * The signed-in user's saved addresses for checkout. With [onlyThisCity] only the addresses in
 * [city] (compared without case) are kept; otherwise all of them, in the server's order.
 */
class AddressesUseCase(private val addressRepository: AddressRepository) {

    suspend operator fun invoke(city: String?, onlyThisCity: Boolean): ApiResult<List<AddressAdapterModel>> {
        val result = addressRepository.loadAddresses()
        if (!onlyThisCity || result !is ApiResult.Success) return result
        return ApiResult.Success(result.data.filter { it.city.equals(city, ignoreCase = true) }, result.code)
    }
}
