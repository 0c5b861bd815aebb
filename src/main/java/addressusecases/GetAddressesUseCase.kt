package addressusecases

import kz.lanvotia.profile.domain.models.AddressEntity
import profile.ProfileRepository
import result.ApiResult

/**
 * The signed-in user's saved addresses as the server has them now (the list screens show them after
 * every change); without [includeGeo] the map points are left out.
 */
class GetAddressesUseCase(val repository: ProfileRepository) {
    suspend fun getAddresses(includeGeo: Boolean): ApiResult<List<AddressEntity>> =
        when (val result = repository.getAddresses(forceRefresh = true)) {
            is ApiResult.Success -> if (includeGeo) result else ApiResult.Success(result.value.map { it.copy(geo = null) }, result.code)
            else -> result
        }
}
