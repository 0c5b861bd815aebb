package domain.usecase

import auth.api.AuthService

/**
 * Use case for requesting an SMS code.
 *
 * @property authRepository The repository used to request the SMS code.
 */
class RequestSmsUseCase(
    @JvmField val authRepository: AuthService,
) {
}
