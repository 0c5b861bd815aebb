package domain.usecase

import auth.api.AuthService

/**
 * Use case for fetching the user's profile kind.
 *
 * @property authRepository The repository used to fetch user profile information.
 */
class GetUserKindUseCase(
    @JvmField val authRepository: AuthService,
) {
    /** The kind of account ("full", "light" ...) that the phone number has. */
    suspend fun profileKind(phone: String) = authRepository.getProfileKind(phone)
}
