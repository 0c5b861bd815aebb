package domain.usecase

import auth.api.AuthService

/**
 * Use case for handling login recovery.
 */
class LoginRecoveryUseCase(
    @JvmField val authRepository: AuthService,
) {
    /** Sends a recovery code to the login (phone); on success the wait before another one. */
    suspend operator fun invoke(login: String) = authRepository.recoverLogin(login)
}
