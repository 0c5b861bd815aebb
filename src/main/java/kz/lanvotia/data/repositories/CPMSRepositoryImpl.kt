package kz.lanvotia.data.repositories

import api.CPMSService
import domain.CPMSRepository
import kz.lanvotia.domain.models.cpms.GetAvailableLoanProgramsRequest
import kz.lanvotia.domain.models.cpms.LoanOrInstallmentBySku
import kz.lanvotia.domain.models.cpms.ProductInfo
import result.ApiResult
import result.TtlCache

class CPMSRepositoryImpl(
    private val service: CPMSService
) : CPMSRepository {

    /**
     * Cached loan results per SKU and price expire after 30 minutes: 30 * 60 * 1000 = 1,800,000 ms.
     */
    private val cache =
        TtlCache<String, LoanOrInstallmentBySku>(ttlMillis = 30 * 60 * 1000L)

    override suspend fun getAvailableLoanProgramsBySku(
        request: ProductInfo,
        forceRefresh: Boolean
    ): ApiResult<LoanOrInstallmentBySku> {

        // The price is part of the key, so the same SKU at another city's price is asked again.
        val key = "${request.sku}:${request.price}"

        // без force refresh — берём из кэша
        val cached = cache.get(key)
        // A cache hit is returned only when forceRefresh is false; otherwise the network is
        // queried even if a fresh entry exists.
        if (cached != null && !forceRefresh) {
            return ApiResult.Success(cached, null)
        }

        // запрос в сеть
        val result = service.getLoanOrInstallmentBySku(request)

        // Only successful responses are cached, so errors are retried on the next call.
        if (result is ApiResult.Success) {
            cache.put(key, result.data)
        }

        return result
    }

    override suspend fun getAvailableLoanPrograms(
        request: GetAvailableLoanProgramsRequest
    ) = service.getAvailableLoanPrograms(request)
}
