/*
 * A cold Flow. Each call to collect subscribes to the upstream flow and wraps the given collector
 * in OnlyDifferencesUseCaseMap, so every result is filtered before delivery.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import productdetails.ProductDetailsWithExtraData
import result.ApiResult

class OnlyDifferencesUseCaseMapCollector(
    val upstream: Flow<ApiResult<List<ProductDetailsWithExtraData>>>,
    val source: OnlyDifferencesUseCase
) : Flow<ApiResult<List<ProductDetailsWithExtraData>>> {
    public override suspend fun collect(collector: FlowCollector<ApiResult<List<ProductDetailsWithExtraData>>>) {
        upstream.collect(OnlyDifferencesUseCaseMap(collector, source))
    }
}
