/*
 * Holds an AuthService as a public JVM field and defines no operations.
 */
package domain.usecase

import auth.api.AuthService

class SessionUseCase(
    @JvmField val authRepository: AuthService,
) {
}
