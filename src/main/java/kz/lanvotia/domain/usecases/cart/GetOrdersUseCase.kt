/*
 * Builds order content from the current cart by sending its id, products, promotions and marketing
 * units to the cart manager's getOrders, together with the stored city id and device info.
 * cartFlow turns each successful cart emission into one getOrders result and sets shipping to
 * pickup. invoke loads the cart once and chains getOrders onto it, letting callers supply
 * shipping, customer and an override id. Both paths drop products whose merchant code equals the
 * AIRBA_FRESH code.
 */
package kz.lanvotia.domain.usecases.cart

import app.city.CityDataStoreHolder
import app.device.DeviceInfoProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Customer
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import cartmanager.CartManager
import analytics3.OrderParamsEntity
import result.ApiResult
import result.flatMap

class GetOrdersUseCase(
  private val getCityIdUseCase: CityDataStoreHolder,
  private val cartManager: CartManager,
  private val deviceInfoUseCase: DeviceInfoProvider
) {
  /**
   * When refresh is true, getCart(reloadCartItems = true) is awaited before the flow is returned;
   * with false the flow carries only what getCartFlow emits.
   */
  suspend fun cartFlow(refresh: Boolean = true): Flow<ApiResult<CartContentEntity>> {
    if (refresh) {
      cartManager.getCart(reloadCartItems = true)
    }
    return cartManager.getCartFlow().transform { result ->
      val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()
      val deviceInfo = deviceInfoUseCase.getDeviceInfo()

      // Only successful cart updates are emitted; other results are dropped.
      if (result is ApiResult.Success) {
        val cart = result.data
        // The comment field carries the manager's cart id, or "" if null, while cartId is the
        // emitted cart's own id. A null product list becomes empty, and products with no merchant
        // are kept.
        emit(
          cartManager.getOrders(
            OrderParamsEntity(
              cartId = cart.id,
              cityId = cityId,
              comment = cartManager.getCartId().orEmpty(),
              deviceInfo = deviceInfo,
              marketingUnits = cart.marketingUnits,
              products = cart.products?.filter { it.merchant?.code != MerchantType.AIRBA_FRESH.code }.orEmpty(),
              promotions = cart.promotions,
              shipping = ShippingEntity(
                type = ShippingEntity.Type.PICKUP.value,
              ),
            ),
          ),
        )
      }
    }
  }

  /**
   * The cartId argument replaces the manager's id only in the comment field; shipping and customer
   * are passed on unchanged, even when null.
   */
  suspend operator fun invoke(
    cartId: String? = null,
    refresh: Boolean = true,
    shipping: ShippingEntity? = null,
    customer: Customer? = null
  ): ApiResult<CartContentEntity> {
    // Read once, before the cart load, so both values stay the same for the whole call.
    val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()
    val deviceInfo = deviceInfoUseCase.getDeviceInfo()

    return cartManager.getCart(refresh).flatMap { result ->
      return@flatMap cartManager.getOrders(
        OrderParamsEntity(
          cartId = result.id,
          cityId = cityId,
          comment = (cartId ?: cartManager.getCartId()).orEmpty(),
          customer = customer,
          deviceInfo = deviceInfo,
          marketingUnits = result.marketingUnits,
          products = result.products?.filter { it.merchant?.code != MerchantType.AIRBA_FRESH.code }.orEmpty(),
          promotions = result.promotions,
          shipping = shipping,
        ),
      )
    }
  }
}
