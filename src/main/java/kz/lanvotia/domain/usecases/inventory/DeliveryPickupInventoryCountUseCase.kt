/*
 * Gets availability counts from the inventory repository for the cart's available products in the
 * selected merchant grouping, using the stored city id and passing the merchant code. Product
 * types are not filtered, so service, digital and guaranty items are sent too. A failed cart read
 * sends an empty product list instead of returning the error.
 */
package kz.lanvotia.domain.usecases.inventory

import app.city.CityDataStoreHolder
import repository.CartRepository
import repository.InventoryRepository
import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.cartui.MerchantType
import result.ApiResult

class DeliveryPickupInventoryCountUseCase(
    private val cartRepository: CartRepository,
    private val inventoryRepository: InventoryRepository,
    private val getCityIdUseCase: CityDataStoreHolder
) {
    suspend operator fun invoke(
        merchantType: MerchantType,
    ): ApiResult<Any?> {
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
                    .filter { it.isAvailable == true }
        }

        // A missing city id is sent as an empty string.
        val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()

        return inventoryRepository.availabilityInventoryCount(
            cityId, cartProductIdentities, merchant = merchantType.code
        )
    }

}
