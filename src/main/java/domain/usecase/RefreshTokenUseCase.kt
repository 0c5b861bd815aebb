package domain.usecase

import auth.api.AuthService

/**
 * Holds only the AuthService reference, exposed as a public JVM field.
 */
class RefreshTokenUseCase(
    @JvmField val repository: AuthService,
) {
}
