package usecases

import auth.api.AuthService
import result.ApiResult

/**
 * Confirms the recovery code sent to a phone (phone to code); the new password is set with it next.
 */
class SendPasswordRecoveryTokenUseCase(private val authRepository: AuthService) {
    suspend operator fun invoke(phoneAndCode: Pair<String, String>): ApiResult<Unit> =
        authRepository.linkAccount(phoneAndCode.first, phoneAndCode.second)
}
