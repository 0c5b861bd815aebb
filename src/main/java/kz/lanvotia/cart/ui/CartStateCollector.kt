package kz.lanvotia.cart.ui

import cartcontent.CartContentEntity
import collections.toStableList
import extensions.toIntOrZero
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.cartui.CartBonusUI
import result.Result2 as ResultState

/**
 * Collects cart content state updates and delegates each piece of data
 * to the appropriate ViewModel StateFlow or method.
 *
 * A [ResultState.Failure] value also triggers [CartNewViewModel.refreshSummary]
 * and [CartNewViewModel.refreshPromoCode].
 */
class CartStateCollector(
    private val viewModel: CartNewViewModel,
) : FlowCollector<ResultState<CartContentEntity>> {
    override suspend fun emit(value: ResultState<CartContentEntity>) {
        if (value is ResultState.Success<CartContentEntity>) {
            // A success without data ends the update here, so no refresh, event or empty-state
            // change happens for it.
            val cartContentEntity: CartContentEntity = value.data ?: return

            // Apply the content fields to the view model state
            applyState(cartContentEntity)

            val hasAvailableItems: Boolean = cartContentEntity.products.any { cartPosition -> cartPosition.isSelected && cartPosition.isAvailable }
            viewModel.hasAvailableItemsState.value = hasAvailableItems

            // Runs after applyState so the selection, summary and promo code are refreshed against
            // the new content.
            CartNewViewModel.refreshSelection(viewModel)
            viewModel.refreshSummary()
            viewModel.refreshPromoCode()

            // The flag is cleared before sendEvent, so a pending event goes out once, on the first
            // success after it was set.
            if (viewModel.shouldSendEvent) {
                viewModel.shouldSendEvent = false
                viewModel.sendEvent()
            }

            val hasItemWithServices: Boolean = cartContentEntity.products.any { cartPosition -> cartPosition.servicesAndInstallationHolder.services.isNotEmpty() }
            if (hasItemWithServices) {
                viewModel.analytics.logEvent("view_cart_technoservice")
            }

            // The cart counts as empty only when both products and additional items are empty.
            val hasItems: Boolean = cartContentEntity.products.isNotEmpty() || cartContentEntity.additionalItems.isNotEmpty()
            CartNewViewModel.showEmptyState(viewModel, isCartEmpty = !hasItems)
            CartNewViewModel.updateCheckoutButton(viewModel)
        }

        // A failure keeps the last applied content and only refreshes the summary and promo code.
        if (value is ResultState.Failure) {
            viewModel.refreshSummary()
            viewModel.refreshPromoCode()
        }
    }

    private suspend fun applyState(cartContentEntity: CartContentEntity) {
        viewModel.sessionState.value = viewModel.sessionManager.currentSession()
        viewModel.productsState.value = cartContentEntity.products.toStableList()
        viewModel.additionalItemsState.value = cartContentEntity.additionalItems
        viewModel.summaryState.value = cartContentEntity.summary
        viewModel.allCheckedState.value = cartContentEntity.isAllChecked
        viewModel.checkedCountState.value = cartContentEntity.checkedCount
        viewModel.promotionsState.value = cartContentEntity.promotions
        viewModel.checkoutInfo = cartContentEntity.checkoutInfo
        viewModel.bonusesState.value = cartContentEntity.bonuses
        // True only when some cascade bonus is active; an empty bonus list gives false.
        viewModel.hasActiveCascadeBonusState.value = cartContentEntity.bonuses.any { it is CartBonusUI.CascadeBonus && it.isActive }
        viewModel.kovshState.value = cartContentEntity.kovsh
        // With no kovsh categories, or an id that does not convert, this stores 0.
        viewModel.firstKovshCategoryId = cartContentEntity.kovsh.categories.firstOrNull()?.id.toIntOrZero()
    }
}
