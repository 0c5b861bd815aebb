/*
 * Collects cart results and writes them into the view model's state holders. A Success with data
 * copies the products, delivery, checked flag, item count and summary into states, resets several
 * other fields to defaults, ends refreshing, and then recomputes select-all and the summary. A
 * Failure only ends refreshing, and other result kinds are ignored.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import cart.state.CartState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import ui.cart.CartPromotionsInput

class AirbaFreshCartCollector(
    private val model: CartNewViewModel,
) : FlowCollector<ApiResult<CartState?>> {

    override suspend fun emit(result: ApiResult<CartState?>) {

        if (result is ApiResult.Success) {

            // A Success without data leaves every cart state untouched and only clears the
            // refresh UI.
            val cartState = result.data ?: run {
                model.hideRefreshIndicator()
                model.stopRefreshing()
                return
            }

            val items = cartState.products

            val selectedCert = cartState.delivery
            val checkedAll = cartState.checked
            val totalQuantity = cartState.itemCount
            val total = cartState.summary

            // This runs in its own coroutine, so the state can be set after the assignments below
            // have already run.
            model.viewModelScope.launch {
                model.isWishlistAvailableState.value = model.sessionManager.isAuthorized()
            }

            model.cartItemsState.value = items.toImmutableList()
            model.selectedCertificateState.value = selectedCert
            model.isWishlistBusyState.value = checkedAll
            model.bonusCountState.value = totalQuantity
            model.selectedProductState.value = total

            // Values that this cart result does not carry are reset to defaults on every
            // successful load.
            model.promocodeDiscount = 0
            model.bonusesState.value = listOf()
            model.isSharedCartState.value = false
            model.kovshInfoState.value = CartPromotionsInput()

            model.selectedCategoryId = 0

            model.hideRefreshIndicator()

            model.stopRefreshing()

            // The cart load event is sent only once
            if (model.isLoading) {
                model.isLoading = false

                model.sendEvent()
            }

            // These are called last, once the states above hold the new cart; an empty product
            // list passes true.
            model.updateSelectAllState(items.isEmpty())
            model.updateSummary()
        }

        if (result is ApiResult.Failure) {
            model.hideRefreshIndicator()
            model.stopRefreshing()
        }
    }
}
