/*
 * Loads the cart and requests orders for its Airba Fresh products in one suspend call. It reads
 * the city id, then gets the cart, reloading items when force is true. Inside flatMap on that cart
 * result, it builds order parameters with courier shipping dated now and an empty receiver and
 * comment, and returns the orders result.
 */
package kz.lanvotia.domain.usecases.cart.airba_fresh

import cartmanager.CartManager
import app.city.CityDataStoreHolder
import java.util.Calendar
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.order.Receiver
import analytics3.OrderParamsEntity
import result.ApiResult
import result.flatMap

class GetAirbaFreshOrdersUseCase(
    val getCityIdUseCase: CityDataStoreHolder,
    val cartManager: CartManager,
) {
    suspend operator fun invoke(force: Boolean): ApiResult<CartContentEntity> {
        // A missing city id becomes an empty string rather than failing the call.
        val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()
        return cartManager
            .getCart(reloadCartItems = force)
            .flatMap { response ->
                val selectedProducts =
                    response.products.orEmpty()
                        .filter { item -> item.merchant?.code == MerchantType.AIRBA_FRESH.code }
                // The shipping date is the device's current time at the moment the cart result
                // arrives.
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
                cartManager.getOrders(orderParamsEntity)
            }
    }
}
