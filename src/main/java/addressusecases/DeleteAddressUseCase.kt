package addressusecases

import profile.ProfileRepository
import result.ApiResult

/** Deletes a saved address by its id. */
class DeleteAddressUseCase(val repository: ProfileRepository) {
    suspend fun deleteAddress(addressId: String): ApiResult<Unit> = repository.deleteAddress(addressId)
}
