/*
 * Backs the checkout success page by loading an order's details, recommended products and a
 * payment result into LiveData that the page observes. getOrderDetailsById keeps orderDetails
 * current from the order flow. startOrderWatchdog reads orderDetails to decide when the loading
 * skeleton is hidden. loadRecommendations fetches recommendations once, then maps them again on
 * each product-details emission using the current wish list and cart. All work runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.models.SyraRenAction
import app.order.models.OrderDetailsEntity
import app.orders.data.OrderDetailsCacheHolder
import app.shop.RecommendedUseCaseHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.models.products.ProductCC
import orderlink.GetOrderLinkUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.domain.GetAdditionalProductDetailsUseCase
import kz.lanvotia.mobile.domain.usecase.PayOrderUseCase
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import mappers.RecommendedProductMapper
import network.StringResources
import result.ApiResult
import result.Result2
import app.recommendation2.OutOfStockRecommendedProductListUI

class SuccessPageViewModel(
    val getOrderDetailsUseCase: OrderDetailsCacheHolder,
    val getAdditionalProductDetailsUseCase: GetAdditionalProductDetailsUseCase,
    val recommendationUseCase: RecommendedUseCaseHolder,
    val languageResources: StringResources,
    val sessionManager: SessionManager,
    val getOrderLinkUseCase: GetOrderLinkUseCase,
    val payOrderUseCase: PayOrderUseCase,
    val resourceManager: Resources,
) : ViewModel() {

    val orderDetails = MutableLiveData<OrderDetailsEntity>()
    val recommendationsState = MutableLiveData<Result2<OutOfStockRecommendedProductListUI>>()
    /**
     * The same instance as recommendationsState, so observers of either name get the same posts.
     */
    val recommendations = recommendationsState
    /**
     * Holds the recommendation fetch result and stays null until a fetch succeeds.
     */
    var recommendResult: RecommendResult? = null
    val payOrderResultState = MutableLiveData<SyraRenAction>()
    val payOrderResult = payOrderResultState

    fun getOrderDetailsById(orderId: String) {
        viewModelScope.launch {
            // collectLatest drops work on an older emission when a newer one arrives. Only Success
            // results are posted, so any other result leaves the last posted order in place.
            getOrderDetailsUseCase.orderDetailsRepository.getOrderFlow(orderId, true).collectLatest { result ->
                if (result is ApiResult.Success) {
                    orderDetails.postValue(result.data)
                }
            }
        }
    }

    fun loadRecommendations(productId: String, product: ProductCC) {
        viewModelScope.launch {
            // The third argument is true when product.isAvailable equals false, and the city id
            // comes from the session.
            getAdditionalProductDetailsUseCase(
                sessionManager.getCityId(),
                flowOf(productId),
                product.isAvailable == false,
                RetryTrigger(),
                viewModelScope,
                "",
                null,
            ).collect { details ->
                // Recommendations are requested once and reused for later emissions
                val cached = recommendResult
                // A cached result skips the network call and is only mapped again against this
                // emission's wish list and cart SKUs.
                if (cached != null) {
                    recommendationsState.postValue(
                        RecommendedProductMapper.map(cached, details.wishListProducts, details.cartProductSkuSet, languageResources)
                    )
                    return@collect
                }
                // For example, if the first emission's fetch fails, recommendResult stays null and
                // the second emission fetches again. After one success, every later emission only
                // maps the cached result again.
                val response = recommendationUseCase.recommendedUseCase.fetchRecommendations(
                    categoryId = "YOUR_REES46_SHOP_ID",
                    item = productId,
                    extended = true,
                )
                if (response is ApiResult.Success) {
                    val loaded = response.data
                    recommendResult = loaded
                    recommendationsState.postValue(
                        RecommendedProductMapper.map(loaded, details.wishListProducts, details.cartProductSkuSet, languageResources)
                    )
                }
            }
        }
    }

    fun payOrder(order: OrderEntity) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here; payOrderResult is the same instance.
            payOrderResultState.value = payOrderUseCase.pay(order)
        }
    }

    /** False once the page's order is known and no longer waited on (the page's loading placeholder goes). */
    val skeletonVisible = MutableLiveData(true)

    fun hideSkeletonProgress() {
        skeletonVisible.value = false
    }

    private var orderWatchdog: Job? = null

    /**
     * While the shown order still waits for its payment (waitsForPayment), reads it again every 3 seconds
     * (the new reading reaches orderDetails through the order's flow); once it has moved on, the page shows it.
     */
    fun startOrderWatchdog() {
        // Keeps at most one loop alive, so a call made while a loop is active does nothing.
        if (orderWatchdog?.isActive == true) return
        orderWatchdog = viewModelScope.launch {
            // The condition is checked again after each pass against the latest orderDetails
            // value.
            while (orderDetails.value.waitsForPayment()) {
                delay(3000)
                // Without an order id the loop ends, which still hides the skeleton.
                val orderId = orderDetails.value?.order?.id?.toString() ?: break
                getOrderDetailsUseCase.orderDetailsRepository.getOrderFlow(orderId, true)
            }
            // Reached both when the order stops waiting and through the break above.
            hideSkeletonProgress()
        }
    }
}
