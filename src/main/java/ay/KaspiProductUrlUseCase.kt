package ay

import result.ApiResult
import sync.data.ValueFetcher

/**
 * The page of a product (by its sku) at the partner shop, for the broker offers' alternative payment.
 */
class KaspiProductUrlUseCase(private val fetcher: ValueFetcher) {
    suspend operator fun invoke(sku: String): ApiResult<String> = fetcher.fetchValue(sku)
}
