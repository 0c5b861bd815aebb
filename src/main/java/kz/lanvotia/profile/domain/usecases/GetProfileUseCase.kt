/*
 * Loads the current user's profile, but only when the session manager reports a signed-in user.
 */
package kz.lanvotia.profile.domain.usecases

import app.payment.model.CurrentUserEntity
import profile.ProfileRepository
import kz.lanvotia.base.api.SessionManager
import result.ApiResult
import result.ErrorInfo

class GetProfileUseCase(
    private val profileRepository: ProfileRepository,
    private val sessionManager: SessionManager
) {
    suspend operator fun invoke(): ApiResult<CurrentUserEntity> {
        if (!sessionManager.checkSignedIn())
            // Signed-out callers get a synthetic 401 HttpError without any repository call.
            return ApiResult.Failure.HttpError(null, ErrorInfo(401, null, null))
        return profileRepository.getProfile()
    }

    suspend fun getProfile() = invoke()
}
