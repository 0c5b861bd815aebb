/*
 * Turns each UI state into a GroupProducts value for the downstream collector. A Success result
 * becomes three card lists with their totals, and the partner and fresh parts are gated by two
 * flags read from the view model's superAppManager. Loading yields a sample placeholder instead.
 */
package kz.lanvotia.mobile.screens.newSearch

import app.mapper.toCardModel
import app.products.search.GroupProducts
import kotlinx.coroutines.flow.first
import util.toIntOrZero
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowCollector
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
        // Null unless the state is Success; the payload is then cast to SuperAppSearchResult.
        val data = (value as? UiState.Success<*>)?.data as SuperAppSearchResult?
        if (value is UiState.Success<*>) {
            // Only the first value of the flag flow is taken, so each Success reads the current
            // setting once.
            val isAirbaAvailable: Boolean = viewModel.superAppManager.getEnabled().first()
            val isFreshAvailable: Boolean = viewModel.superAppManager.freshEnabled()

            // 1. Lanvotia Products
            val tdProducts = data?.mainShop?.products?.map { it.toCardModel() }
            
            // 2. Airba Products
            val abProducts = data?.partnerShop?.products?.map { it.toCardModel() }

            // 3. Fresh Products
            val otherProducts = data?.fresh?.products?.map { it.toCardModel() }

            // A total is kept only when it exceeds the cards already loaded: total 40 with 10
            // cards gives 40, and total 10 with 10 cards gives 0. Partner and fresh totals also
            // need their flag.
            val groupProducts =
                GroupProducts.EMPTY.copy(
                    mainStore = tdProducts.orEmpty().toPersistentList(),
                    partnerStore = if (isAirbaAvailable) abProducts.orEmpty().toPersistentList() else persistentListOf(),
                    fresh = if (isFreshAvailable) otherProducts.orEmpty().toPersistentList() else persistentListOf(),
                    totalMainStore = if (data?.mainShop?.total.toIntOrZero() > tdProducts?.size.toIntOrZero()) data?.mainShop?.total ?: 0 else 0,
                    totalPartnerStore = if (isAirbaAvailable && data?.partnerShop?.total.toIntOrZero() > abProducts?.size.toIntOrZero()) data?.partnerShop?.total ?: 0 else 0,
                    totalFresh = if (isFreshAvailable && data?.fresh?.total.toIntOrZero() > otherProducts?.size.toIntOrZero()) data?.fresh?.total ?: 0 else 0
                )

            collector.emit(groupProducts)
        }
        // Any state other than Success or Loading, including null, emits nothing.
        if (value is UiState.Loading) {
            collector.emit(GroupProducts.SAMPLE)
        }
    }
}
