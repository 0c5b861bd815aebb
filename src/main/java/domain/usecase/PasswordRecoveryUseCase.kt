package domain.usecase

import auth.api.AuthService

/**
 * Use case for handling the password recovery flow.
 *
 * @property authRepository The repository that handles the password recovery operations.
 */
class PasswordRecoveryUseCase(
    @JvmField val authRepository: AuthService,
) {
}
