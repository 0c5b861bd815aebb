package domain.operations

import sync.data.ItemRepository

/**
 * Use case for fetching the user's profile information.
 *
 * @property repository The repository used for fetching profile information.
 */
class ProfileUseCase(
    @JvmField val repository: ItemRepository
) {
}
