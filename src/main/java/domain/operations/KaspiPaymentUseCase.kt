package domain.operations

import sync.data.ValueFetcher

/**
 * Use case for Kaspi payment operations.
 * @param kaspiRepository Repository for Kaspi operations.
 */
class KaspiPaymentUseCase(
    @JvmField val kaspiRepository: ValueFetcher,
) {
}
