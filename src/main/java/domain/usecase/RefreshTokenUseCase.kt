package domain.usecase

import auth.api.AuthService
import result.ApiResult

/**
 * Holds only the AuthService reference, exposed as a public JVM field; called, it has the
 * super-app clients' tokens renewed (AuthService.getCurrentToken).
 */
class RefreshTokenUseCase(
    @JvmField val repository: AuthService,
) {
    suspend operator fun invoke(): ApiResult<String> = repository.getCurrentToken()
}
