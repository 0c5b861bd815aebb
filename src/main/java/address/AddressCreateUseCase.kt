package address

import repository.AddressRepository
import result.ApiResult

/**
 * Saves a new delivery address for the signed-in user (checkout's address step); answers the new
 * address's id.
 */
class AddressCreateUseCase(private val addressRepository: AddressRepository) {

    suspend operator fun invoke(
        street: String,
        city: String?,
        house: String,
        floor: String,
        flat: String,
        longitude: Double,
        latitude: Double,
    ): ApiResult<String> = addressRepository.createAddress(
        flat = flat,
        city = city.orEmpty(),
        floor = floor,
        house = house,
        street = street,
        lat = latitude,
        lon = longitude,
    )
}
