package domain.operations

import sync.data.ItemRepository

/**
 * Use case for handling statement upload operations.
 *
 * @property repository The repository responsible for handling statement upload.
 */
class StatementUploadRepository(
    @JvmField val repository: ItemRepository,
) {
}
