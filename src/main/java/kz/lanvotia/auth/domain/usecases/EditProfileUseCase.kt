/*
 * Saves edited profile data, then requests the profile kind for the session's city. A failure is
 * passed through, success becomes Success(Unit) carrying the edit's status code, and any other
 * result becomes Empty.
 */
package kz.lanvotia.auth.domain.usecases

import auth.api.AuthService
import kz.lanvotia.base.api.SessionManager
import profile.ProfileRepository
import result.ApiResult
import app.payment.model.CurrentUserEntity

public class EditProfileUseCase(
    private val profileRepository: ProfileRepository,
    private val authRepository: AuthService,
    private val sessionManager: SessionManager,
) {
    public suspend operator fun invoke(user: CurrentUserEntity): ApiResult<Unit> {
        val result = profileRepository.editProfile(user)
        return when (result) {
            is ApiResult.Failure -> result
            is ApiResult.Success -> {
                result.value!!
                // The result of this call does not affect what is returned.
                authRepository.getProfileKind(
                    cityId = sessionManager.getCityId(),
                )
                ApiResult.Success(
                    Unit,
                    result.code,
                )
            }
            else -> ApiResult.Empty
        }
    }
}
