package domain.usecase

import auth.api.SessionCleaner

/**
 * A use case for clearing local user data.
 *
 * This use case depends on [SessionCleaner] to perform the cleanup logic.
 *
 * @property clearUserDataRepository The repository implementation responsible for clearing user data.
 */
class ClearUserDataUseCase(
    @JvmField val clearUserDataRepository: SessionCleaner,
) {
}
