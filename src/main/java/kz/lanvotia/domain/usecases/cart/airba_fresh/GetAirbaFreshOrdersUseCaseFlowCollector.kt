/*
 * Receives each cart result from the cart flow and emits one orders result downstream for each
 * successful one. It builds the same order parameters as GetAirbaFreshOrdersUseCase.invoke, taking
 * the city id and cart manager from that use case. The two copies must be changed together to stay
 * in step.
 */
package kz.lanvotia.domain.usecases.cart.airba_fresh

import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.order.Receiver
import analytics3.OrderParamsEntity
import result.ApiResult

class GetAirbaFreshOrdersUseCaseFlowCollector(
    private val downstream: FlowCollector<ApiResult<CartContentEntity>>,
    private val useCase: GetAirbaFreshOrdersUseCase,
) : FlowCollector<ApiResult<GetCartResponse>> {
    override suspend fun emit(value: ApiResult<GetCartResponse>) {
        // The city id is read on every emission, including failed values, before the result type
        // is checked.
        val cityId = useCase.getCityIdUseCase.dataStore.getCityId().orEmpty()
        when (value) {
            is ApiResult.Success -> {
                val response = value.data
                // Products with another merchant code are dropped, so a cart with no Airba Fresh
                // items still triggers an orders request with an empty product list.
                val selectedProducts =
                    response.products.orEmpty()
                        .filter { item -> item.merchant?.code == MerchantType.AIRBA_FRESH.code }
                val orderParamsEntity =
                    OrderParamsEntity(
                        comment = "",
                        products = selectedProducts,
                        shipping =
                            ShippingEntity(
                                type = ShippingEntity.Type.COURIER.value,
                                date = Calendar.getInstance().time,
                            ),
                        receiver = Receiver(null, null, null, null, null, null, null, emptyList()),
                        cartId = response.id,
                        cityId = cityId,
                    )
                // getOrders suspends inside emit, so the next cart value is not processed until
                // this request finishes and the downstream collector returns.
                downstream.emit(useCase.cartManager.getOrders(orderParamsEntity))
            }

            // Unsuccessful cart results are dropped without emitting anything.
            else -> {
                return
            }
        }
    }
}
