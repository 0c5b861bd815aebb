/*
 * Cancels an order through the use case on viewModelScope and publishes the outcome as LiveData,
 * which the fragment observes to report success or failure.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.CancelOrderAnalytics
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.order.OrderEntity
import result.ApiResult
import usecase.CancelOrderUseCase

class CancelOrderViewModel(
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val cancelOrderAnalytics: CancelOrderAnalytics
) : ViewModel() {

    val cancelResult = MutableLiveData<ApiResult<Unit>>()

    fun cancelOrder(order: OrderEntity) {
        viewModelScope.launch {
            val result = cancelOrderUseCase.execute(order.id.toString())
            if (result is ApiResult.Success){
                // Analytics are logged only for a successful cancel, before the result is
                // published.
                cancelOrderAnalytics.logCancelOrderEvent(order)
            }
            // Assigning value directly works because viewModelScope resumes on the main thread.
            cancelResult.value = result
        }
    }
}
