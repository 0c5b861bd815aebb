/*
 * Turns each selected-city emission into one ApiResult of fast links: it fetches a link through
 * the use case's catalogRepository and runs it through mapOrConvert, without using the city value
 * itself.
 */
package kz.lanvotia.mobile.domain.usecases

import catalog.FastLink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

internal class FastLinksMapFlow(
    private val upstream: FastLinksFilterFlow,
    private val mapper: GetFastLinksUseCase,
) : Flow<ApiResult<List<FastLink>>> {
    override suspend fun collect(collector: FlowCollector<ApiResult<List<FastLink>>>) {
        upstream.collect { _ ->
            val mapped =
                mapper.catalogRepository.withLink { link ->
                    mapper.mapOrConvert(ApiResult.Success(link, null), null)
                }
            // Emitting inside the upstream collect holds back the next city until the downstream
            // collector returns.
            collector.emit(mapped)
        }
    }
}
