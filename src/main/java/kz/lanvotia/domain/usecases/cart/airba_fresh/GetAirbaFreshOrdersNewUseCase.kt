/*
 * Builds the cart screen's flow for the cart's Airba Fresh lines and separately loads Airba Fresh
 * delivery dates. invoke wraps a cold flow that collects the cart manager's cart flow through
 * GetAirbaFreshOrdersUseCaseFlowInlinedTransform1, which turns each successful cart into an orders
 * result. MappedCartFlow then receives that upstream, this use case and the four click callbacks.
 * deliveryProductDates is an independent suspend call and does not touch the cart flow.
 */
package kz.lanvotia.domain.usecases.cart.airba_fresh

import delivery.DeliveryDateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.usecases.inventory.DeliveryPickupDatesUseCase
import result.ApiResult
import cart.state.CartState
import callbacks.ViewTypeMatcher
import app.urls.LanvotiaUrls

class GetAirbaFreshOrdersNewUseCase(
    private val getAirbaFreshOrdersUseCase: GetAirbaFreshOrdersUseCase,
    private val deliveryPickupDatesUseCase: DeliveryPickupDatesUseCase,
    val sessionManager: SessionManager,
    val lanvotiaURLS: LanvotiaUrls,
) {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope,
     * and their work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The cart screen's state of the cart's Airba Fresh lines: each cart update's Fresh order (courier, today) mapped by MappedCartFlow. */
    operator fun invoke(
        onClickAdd: ViewTypeMatcher<String, Int, Boolean, Unit>,
        onClickRemove: ViewTypeMatcher<String, Int, Boolean, Unit>,
        onWishListClick: (String) -> Unit,
        onCheckListClick: ViewTypeMatcher<String, Int, Boolean, Unit>,
    ): Flow<ApiResult<CartState?>> = MappedCartFlow(
        upstream = flow {
            // The flow builder runs this body again for each collector, so every collection opens
            // its own subscription to the cart flow and emits through this builder's collector.
            GetAirbaFreshOrdersUseCaseFlowInlinedTransform1(getAirbaFreshOrdersUseCase.cartManager.getCartFlow(), getAirbaFreshOrdersUseCase).transform(this)
        },
        useCase = this,
        firstMatcher = onCheckListClick,
        secondMatcher = onClickAdd,
        thirdMatcher = onClickRemove,
        mapper = onWishListClick,
    )

    /**
     * Requests dates only for the AIRBA_FRESH merchant type and suspends until that use case
     * returns.
     */
    suspend fun deliveryProductDates(): List<DeliveryDateInfo> {
        // Falls back to an empty list when the dates request fails.
        var products: List<DeliveryDateInfo> = emptyList()
        when (val result = deliveryPickupDatesUseCase.invoke(MerchantType.AIRBA_FRESH)) {
            is ApiResult.Success ->
                products = result.data
            else -> {}
        }
        return products
    }
}
