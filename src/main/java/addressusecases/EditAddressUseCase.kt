package addressusecases

import kz.lanvotia.profile.domain.models.AddressEntity
import profile.ProfileRepository
import result.ApiResult

/** Saves a changed address (the server finds it by its id). */
class EditAddressUseCase(val repository: ProfileRepository) {
    suspend fun updateAddress(address: AddressEntity): ApiResult<Unit> = repository.editAddress(address)
}
