package kz.lanvotia.cart.ui

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.cartui.CartBonusUI
import result.ApiResult
import state.CartUiState

/**
 * Collects the cart's states (GetOrdersNewUseCase) and delegates each piece of data
 * to the appropriate ViewModel StateFlow or method.
 *
 * A [ApiResult.Failure] value only ends the refresh.
 */
class CartStateCollector(
    private val viewModel: CartNewViewModel,
) : FlowCollector<ApiResult<CartUiState>> {
    override suspend fun emit(value: ApiResult<CartUiState>) {
        if (value is ApiResult.Success<CartUiState>) {
            val cartUiState: CartUiState = value.data

            // Apply the content fields to the view model state
            applyState(cartUiState)

            // Runs after applyState so the summary is refreshed against the new content.
            viewModel.updateSummary()
            viewModel.hideRefreshIndicator()
            viewModel.stopRefreshing()

            // The flag is cleared before sendEvent, so a pending event goes out once, on the first
            // success after it was set.
            if (viewModel.isLoading) {
                viewModel.isLoading = false
                viewModel.sendEvent()
            }

            val hasItemWithServices: Boolean = cartUiState.products.any { cartPosition -> cartPosition.servicesAndInstallationHolder.content.isNotEmpty() }
            if (hasItemWithServices) {
                viewModel.analytics.sendEvent("view_cart_technoservice")
            }
        }

        // A failure keeps the last applied content and only ends the refresh.
        if (value is ApiResult.Failure) {
            viewModel.hideRefreshIndicator()
            viewModel.stopRefreshing()
        }
    }

    private suspend fun applyState(cartUiState: CartUiState) {
        viewModel.isWishlistAvailableState.value = viewModel.sessionManager.isAuthorized()
        viewModel.cartItemsState.value = cartUiState.products.toImmutableList()
        viewModel.giftCartItemsState.value = cartUiState.unavailable
        // The cart counts as empty only when it holds neither lines nor unavailable lines.
        viewModel.showEmptyCartState.value = cartUiState.products.isEmpty() && cartUiState.unavailable.isEmpty()
        viewModel.isWishlistBusyState.value = cartUiState.isAllSelected
        viewModel.bonusCountState.value = cartUiState.selectedItemCount
        viewModel.selectedCertificateState.value = cartUiState.deliveryInfo
        viewModel.selectedProductState.value = cartUiState.cartSummaryUI
        viewModel.promocodeDiscount = cartUiState.promoCodeDiscount
        viewModel.bonusesState.value = cartUiState.resultStocks.filterIsInstance<CartBonusUI>()
        viewModel.kovshInfoState.value = cartUiState.promotions
    }
}
