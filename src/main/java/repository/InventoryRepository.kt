package repository

import kz.lanvotia.domain.models.Product
import result.ApiResult

/**
 * Only checkAvailability reports a result. The other calls give the caller nothing to inspect.
 */
interface InventoryRepository {
    suspend fun checkAvailability(warehouseId: String, products: List<Product>, externalId: String): ApiResult<Int>

    /**
     * The product list may contain null entries.
     */
    suspend fun reserveProducts(orderId: String, products: List<Product?>)

    suspend fun syncInventory(
        externalId: String,
        cartId: String,
        products: List<Product?>,
        fullSync: Boolean,
    )
}
