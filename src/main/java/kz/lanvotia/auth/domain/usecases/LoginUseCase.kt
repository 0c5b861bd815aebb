/*
 * Confirms the phone has a profile, then submits the code and refreshes the profile language. The
 * code submission's result is what gets returned; a failed or empty profile lookup is returned
 * without submitting.
 */
package kz.lanvotia.auth.domain.usecases

import auth.api.AuthService
import kz.lanvotia.profile.domain.usecases.UpdateProfileLanguageUseCase
import result.ApiResult

class LoginUseCase(
    private val authRepository: AuthService,
    private val updateProfileLanguageUseCase: UpdateProfileLanguageUseCase,
) {
    suspend operator fun invoke(
        phone: String,
        code: String,
    ): ApiResult<Unit> {
        when (val profileKindResponse = authRepository.getProfileKind(phone)) {
            is ApiResult.Success -> {
                // Only asserts the data is non-null (throwing otherwise); the value is discarded.
                profileKindResponse.data!!
                val submitCodeResponse = authRepository.submitCode(phone, code)
                // Called whatever submitCode returned, and it has no effect on the returned
                // result.
                updateProfileLanguageUseCase()
                return submitCodeResponse
            }
            is ApiResult.Failure -> return profileKindResponse
            is ApiResult.Empty -> return profileKindResponse
        }
    }
}
