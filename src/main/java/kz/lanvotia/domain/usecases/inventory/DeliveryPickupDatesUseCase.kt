/*
 * Asks the inventory repository for delivery and pickup dates for the cart's physical products in
 * the selected merchant grouping, using the stored city id. The cart is always read with useCache
 * = true. Availability is not checked here, so unavailable items still count toward the dates.
 */
package kz.lanvotia.domain.usecases.inventory

import app.city.CityDataStoreHolder
import delivery.DeliveryDateInfo
import repository.CartRepository
import repository.InventoryRepository
import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.cartui.MerchantType
import result.ApiResult

class DeliveryPickupDatesUseCase(
    private val cartRepository: CartRepository,
    private val inventoryRepository: InventoryRepository,
    private val getCityIdUseCase: CityDataStoreHolder
) {
    suspend operator fun invoke(
        merchantType: MerchantType,
    ): ApiResult<List<DeliveryDateInfo>> {
        var cartProductIdentities = emptyList<Product>()
        val cartContentResult = cartRepository.getCart(useCache = true)
        if (cartContentResult is ApiResult.Success) {
            cartProductIdentities =
                (cartContentResult.value.products ?: emptyList())
                    // AIRBA_FRESH keeps only its own products; other merchant types leave them out
                    .filter {
                        if (merchantType == MerchantType.AIRBA_FRESH) it.merchant?.code == merchantType.code
                        else it.merchant?.code != MerchantType.AIRBA_FRESH.code
                    }
                    .filterNot {
                        it.type == Product.Type.SERVICE ||
                                it.type == Product.Type.DIGITAL ||
                                it.type == Product.Type.GUARANTY
                    }

            // A successful cart with nothing left after filtering returns an empty Success without
            // calling inventory. A failed cart read skips this check and queries with an empty
            // list.
            if (cartProductIdentities.isEmpty()) {
                return ApiResult.Success(emptyList(), null)
            }
        }

        // A missing city id becomes an empty string instead of stopping the request.
        val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()

        return inventoryRepository.deliveryPickupDates(
            cityId, cartProductIdentities
        )
    }

}
