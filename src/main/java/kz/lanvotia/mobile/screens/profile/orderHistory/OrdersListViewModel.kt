/*
 * Loads the user's orders page by page and exposes them as one growing list through LiveData. Each
 * getOrderList call runs in viewModelScope and requests the page that starts at the number of
 * items already held. It maps the returned orders, appends them and posts the list with a trailing
 * barcode item. The isLoading flag drops calls made while a load is running. The first load starts
 * from init.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import activeorders.ActiveOrdersAnalytics
import kz.lanvotia.mobile.delegate.barcode.OrderBarcodeViewModelDelegateImpl
import kz.lanvotia.mobile.domain.usecase.GetOrdersListByPageUseCase
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.OrderMapper
import kz.lanvotia.mobile.screens.profile.orderHistory.model.OrderBarcodeStateItem
import kz.lanvotia.mobile.screens.profile.orderHistory.model.OrderListItem
import network.StringResources
import result.ApiResult

class OrdersListViewModel(
    val languageResources: StringResources,
    private val ordersLisByPageUseCase: GetOrdersListByPageUseCase,
    val orderBarcodeViewModelDelegateImpl: OrderBarcodeViewModelDelegateImpl,
    val activeOrdersAnalytics: ActiveOrdersAnalytics
) : ViewModel() {


    /**
     * Gets a new list after each successful load: the accumulated orders followed by one barcode
     * item.
     */
    val mutableOrdersLiveData = MutableLiveData<List<OrderListItem>>()
    val ordersLiveData: LiveData<List<OrderListItem>> = mutableOrdersLiveData
    /**
     * Holds only mapped orders and never the barcode item, so its size is the offset sent with the
     * next request.
     */
    private val orders: ArrayList<OrderListItem> = arrayListOf()

    /**
     * Set from the response's count after each success; getOrderList does not read it when
     * building a request.
     */
    var currentPage by mutableIntStateOf(0)
    private var isLoading = false

    init {
        getOrderList(true)
    }

    /**
     * With true, the list is cleared first, so the offset sent is 0. With false, after a first
     * page of 10 items the next request passes 10.
     */
    fun getOrderList(isFirstCall: Boolean) {
        viewModelScope.launch {
            // A second call while a load is running is dropped, and the list is only cleared
            // once this check has passed.
            if (isLoading) return@launch
            if (isFirstCall) orders.clear()
            isLoading = true
            val response =
                ordersLisByPageUseCase.getOrdersListByPage(pageNumber = orders.size)
            // On a non-success result isLoading is reset, so a later call can request the page again.
            if ((response is ApiResult.Success).not()) {
                isLoading = false
                return@launch
            }
            val ordersHistoryEntity = (response as ApiResult.Success).data

            val orders = ordersHistoryEntity.orders
            // Bringing the delegate into scope lets its getBarcodes be called on this ViewModel
            // with the raw, unmapped orders.
            with(orderBarcodeViewModelDelegateImpl) { this@OrdersListViewModel.getBarcodes(orders) }

            val ordersAPIModelToOrderHistoryEntityMapper = OrderMapper(
                languageResources
            )
            val orderHistoryListItems = ordersAPIModelToOrderHistoryEntityMapper.mapToOrderHistoryListItem(
                ordersHistoryEntity.orders
            )
            // The qualifier is needed because the local orders declared above shadows this field.
            this@OrdersListViewModel.orders.addAll(orderHistoryListItems)
            currentPage = ordersHistoryEntity.count
            isLoading = false

            // The barcode state item is always appended after the loaded orders
            val barcodeItem = OrderBarcodeStateItem(
                barcode = orderBarcodeViewModelDelegateImpl.barcodeState
            )
            // The plus builds a new list, so observers never receive the mutable field itself.
            mutableOrdersLiveData.postValue(this@OrdersListViewModel.orders + listOf(barcodeItem))

        }
    }

}
