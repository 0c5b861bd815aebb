/*
 * Saves an address through the profile repository, first filling in a missing geo point by
 * geocoding the city, street and house.
 */
package kz.lanvotia.profile.domain.usecases

import profile.ProfileRepository
import kz.lanvotia.profile.domain.models.AddressEntity
import result.ApiResult

class AddAddressUseCase(
    private val profileRepository: ProfileRepository,
    private val getAddressGeoUseCase: GetAddressGeoUseCase,
) {
    suspend operator fun invoke(addressEntity: AddressEntity): ApiResult<Unit> {
        var addressWithGeo = addressEntity
        if (addressWithGeo.geo == null) {
            // A null part prints as the text null in this string.
            val singleLineAddress =
                "${addressWithGeo.city}, ${addressWithGeo.street}, ${addressWithGeo.house}"
            val getAddressGeoResult = getAddressGeoUseCase(singleLineAddress)
            // On any geocoding failure, the address is still saved without a geo point.
            if (getAddressGeoResult is ApiResult.Success) {
                addressWithGeo =
                    addressWithGeo.copy(geo = getAddressGeoResult.data)
            }
        }
        return profileRepository.addAddress(addressWithGeo)
    }
}
