/*
 * Builds the delivery checkout inventory request. It reads the cart and keeps the selected
 * merchant grouping's physical products that are marked available. It then sends them to the
 * inventory repository together with the stored city id, the address list and the organization
 * flag. If the cart read is not a Success, the request still goes out, with an empty product list
 * instead of the error.
 */
package kz.lanvotia.domain.usecases.inventory

import app.city.CityDataStoreHolder
import repository.CartRepository
import repository.InventoryRepository
import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.inventory.CheckoutInventoryResponse
import result.ApiResult

class DeliveryCheckoutUseCase(
    private val cartRepository: CartRepository,
    private val inventoryRepository: InventoryRepository,
    private val getCityIdUseCase: CityDataStoreHolder
) {
    suspend operator fun invoke(
        merchantType: MerchantType,
        filterAvailable: Boolean,
        addressList: String,
        isOrganization: Boolean
    ): ApiResult<List<CheckoutInventoryResponse>> {
        var cartProductIdentities = emptyList<Product>()
        // When filterAvailable is true, the cart is requested with useCache = false; otherwise the
        // cached cart may be used.
        val cartContentResult = cartRepository.getCart(useCache = !filterAvailable)
        if (cartContentResult is ApiResult.Success) {
            cartProductIdentities =
                (cartContentResult.value.products ?: emptyList())
                    // AIRBA_FRESH keeps only its own products; other merchant types leave them out
                    .filter {
                        if (merchantType == MerchantType.AIRBA_FRESH) it.merchant?.code == merchantType.code
                        else it.merchant?.code != MerchantType.AIRBA_FRESH.code
                    }
                    .filter {
                        // Drops service, digital and guaranty items, and keeps a product only if
                        // isAvailable is exactly true, so a null flag counts as unavailable.
                        it.type != Product.Type.SERVICE &&
                                it.type != Product.Type.DIGITAL &&
                                it.type != Product.Type.GUARANTY
                                && it.isAvailable == true
                    }
        }

        // A missing city id becomes an empty string, so the call still goes ahead.
        val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()

        return inventoryRepository.checkoutInventory(cityId, addressList, cartProductIdentities, isOrganization)
    }

}
