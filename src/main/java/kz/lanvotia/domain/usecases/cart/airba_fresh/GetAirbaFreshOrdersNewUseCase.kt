package kz.lanvotia.domain.usecases.cart.airba_fresh

import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.usecases.inventory.DeliveryPickupDatesUseCase
import app.threading.i_2
import app.threading.k0_2
import result.ApiResult
import app.urls.LanvotiaUrls

class GetAirbaFreshOrdersNewUseCase(
    private val getAirbaFreshOrdersUseCase: GetAirbaFreshOrdersUseCase,
    private val deliveryPickupDatesUseCase: DeliveryPickupDatesUseCase,
    private val sessionManager: SessionManager,
    private val lanvotiaURLS: LanvotiaUrls,
) {
    /**
     * Scope lives as long as this instance and is never cancelled here.
     */
    private val scope = CoroutineScope(i_2.a() + k0_2.b)

    /**
     * Returns AIRBA_FRESH products with their delivery dates, or an empty list on any non-success
     * result, so callers cannot tell failure from no products.
     */
    suspend fun deliveryProductDates(): List<Product> {
        // Falls back to an empty list when the dates request fails.
        var products: List<Product> = emptyList()
        when (val result = deliveryPickupDatesUseCase.invoke(MerchantType.AIRBA_FRESH)) {
            is ApiResult.Success ->
                products = result.data
            else -> {}
        }
        return products
    }
}
