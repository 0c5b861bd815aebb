/*
 * Drives reordering a past order. loadReorderInfo fetches availability for an order id into
 * reorderInfo. reorder turns an OrderEntity into cart content, sends it to the cart, and reports
 * the outcome in reorderStatus. Both run in viewModelScope and publish with postValue, so
 * observers receive results asynchronously on the main thread.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import orders.details.AnalyticsHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.CartRepository
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.ChosenProduct
import kz.lanvotia.domain.models.order.OrderEntity
import app.cart.mapping.toCartContent
import result.ApiResult
import result.map

class ReorderViewModel(
    private val cartRepository: CartRepository,
    private val orderAnalytics: AnalyticsHolder
) : ViewModel() {

    val reorderInfo = MutableLiveData<ApiResult<OrderEntity>>()

    val reorderStatus = MutableLiveData<ApiResult<OrderEntity>>()

    fun loadReorderInfo(orderId: Long) {
        viewModelScope.launch {
            reorderInfo.postValue(
                cartRepository.reorderAvailabilityInfo(orderId)
            )
        }
    }

    fun reorder(order: OrderEntity) {
        viewModelScope.launch {
            // Each promotion's chosenProducts is rebuilt from its result products, keeping sku,
            // type and availability. A promotion with no result or no products ends up with null
            // chosenProducts.
            order.promotions?.forEach {
                it.chosenProducts =
                    it.result?.products?.map { product ->
                        ChosenProduct(
                            sku = product.sku,
                            type = product.type,
                            isAvailable = product.isAvailable
                        )
                    }
            }
            // These fields are cleared on the passed object itself, so the caller's order instance
            // also loses its bonuses and marketing units.
            order.bonuses = null
            order.marketingUnits = null
            val result = cartRepository.updateCartV2(
                order.toCartContent()
            )
            reorderStatus.postValue(
                when (result) {
                    is ApiResult.Failure -> result
                    is ApiResult.Success -> {
                        // On success the status carries the modified order instead of the cart
                        // response. Failure and Empty results are posted unchanged.
                        result.map { order }
                    }
                    is ApiResult.Empty -> result
                }
            )
        }
    }

}
