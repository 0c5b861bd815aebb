package kz.lanvotia.mobile.screens.newSearch

import app.mapper.toCardModel
import app.products.search.GroupProducts
import app.util.AppUtils
import jv.a_2
import kv.g_2
import pv.FlowCollector
import superapp.search.SuperAppSearchResult
import ui.state.UiState

/**
 * Wrapper класс для трансформации Flow.
 */
class SearchViewModelTransform2Collector(
    private val collector: FlowCollector<GroupProducts?>,
    private val viewModel: SearchViewModel
) : FlowCollector<UiState<*>?> {
    override suspend fun emit(value: UiState<*>?) {
        // The data is cast only after a Success check, so other states give null here instead of
        // throwing.
        val data = (value as? UiState.Success<*>)?.data as SuperAppSearchResult?
        if (value is UiState.Success<*>) {
            // Availability is read once per Success emission, so a flag change shows on the next
            // result only.
            val isAirbaAvailable: Boolean = viewModel.superAppManager.isAirbaEnabled()
            val isFreshAvailable: Boolean = viewModel.superAppManager.isFreshEnabled()

            // 1. Lanvotia Products
            val tdProducts = data?.lanvotia?.products?.map { toCardModel(it) }
            
            // 2. Airba Products
            val abProducts = data?.airba?.products?.map { toCardModel(it) }

            // 3. Fresh Products
            val otherProducts = data?.fresh?.products?.map { toCardModel(it) }

            // A total count is kept only when it exceeds the number of products received, so zero
            // means all results are already shown; a disabled source gives an empty list and zero.
            val groupProducts =
                GroupProducts.EMPTY.copy(
                    lanvotiaProducts = a_2.c(tdProducts.orEmpty()),
                    airbaProducts = if (isAirbaAvailable) a_2.c(abProducts.orEmpty()) else g_2.c,
                    freshProducts = if (isFreshAvailable) a_2.c(otherProducts.orEmpty()) else g_2.c,
                    tdTotalCount = if (AppUtils.toIntOrZero(data?.lanvotia?.total) > AppUtils.toIntOrZero(tdProducts?.size)) data?.lanvotia?.total ?: 0 else 0,
                    abTotalCount = if (isAirbaAvailable && AppUtils.toIntOrZero(data?.airba?.total) > AppUtils.toIntOrZero(abProducts?.size)) data?.airba?.total ?: 0 else 0,
                    otherTotalCount = if (isFreshAvailable && AppUtils.toIntOrZero(data?.fresh?.total) > AppUtils.toIntOrZero(otherProducts?.size)) data?.fresh?.total ?: 0 else 0
                )

            // Null or missing sections still produce a group with empty lists rather than being
            // skipped.
            collector.emit(groupProducts)
        }
        // Loading emits the sample group, and every other non-Success state emits nothing.
        if (value is UiState.Loading) {
            collector.emit(GroupProducts.SAMPLE)
        }
    }
}
