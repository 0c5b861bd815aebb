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
    /** Sets the new password of the phone with the recovery code it received. */
    suspend operator fun invoke(phone: String, otpCode: String, password: String) =
        authRepository.requestDetails(phone, password, otpCode)
}
