package domain.usecase

import auth.api.AuthService

/**
 * Use case for handling login recovery.
 */
class LoginRecoveryUseCase(
    @JvmField val authRepository: AuthService,
) {
}
