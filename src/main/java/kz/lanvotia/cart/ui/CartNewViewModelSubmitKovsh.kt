/*
 * Submits the selected kovsh items to the cart as promotion requests, either adding them or
 * updating the promotions already present. When that call succeeds, it sends analytics for the
 * cart promotion products whose sku was selected.
 */
package kz.lanvotia.cart.ui

import mappers.toAnalyticsParams
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import kz.lanvotia.domain.models.cartui.MerchantType
import result.ApiResult

internal suspend fun CartNewViewModel.submitKovshSuspend() {
    startRefreshing()
    // Flattens all item groups into one list of selected items. A null state or null items gives
    // an empty list, and so an empty request.
    val selectedItems = kovshInfoState.value?.items?.map { it.filter { it.isSelected }}?.flatten() ?: emptyList()
    // Each selected item becomes its own request with one rule and one chosen product, so two
    // items of the same promo give two requests.
    val request = selectedItems.map {
        AddPromotionToCartRequest(
            id = it.promoId,
            rules = listOf(
                AddPromotionToCartRequest.Rule(
                    id = it.ruleId,
                    chosenProducts = listOf(
                        AddPromotionToCartRequest.Rule.ChosenProduct(
                            sku = it.sku,
                            type = it.type
                        )
                    )
                )
            )
        )
    }
    val kovshInfo = kovshInfoState.value
    // Promotions already in the cart are updated, otherwise the chosen ones are added.
    val addKovshResult = if(kovshInfo?.promotions.isNullOrEmpty()){
        addPromotionToCartUseCase(request)
    } else {
        updatePromotionFromCartUseCase(kovshInfoState.value, ArrayList(request))
    }
    if(addKovshResult is ApiResult.Success){
        val skuList = selectedItems.map { it.sku }
        // Only products inside cart promotions are matched by sku. If the cart content or its
        // promotions are null, nothing is tracked.
        val products = cartManager.getCartContent()?.promotions?.map { promo ->
            promo.result?.products?.filter { skuList.contains(it.sku) } ?: emptyList()
        }?.flatten() ?: emptyList()
        // Each matched product sends one trackEvent and one cart_add_present event, so three
        // matches send three of each.
        products.map { it.toAnalyticsParams() }.forEach {
            analytics.trackEvent(it, MerchantType.LANVOTIA)
            analytics.sendEvent("cart_add_present")
        }
    }
}
