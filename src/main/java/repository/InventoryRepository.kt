package repository

import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.inventory.CheckoutInventoryResponse
import delivery.DeliveryDateInfo
import result.ApiResult

/**
 * Stock and delivery for the cart's products in a city, as
 * kz.lanvotia.data.repositories.DeliveryInventoryRepositoryImpl answers them.
 */
interface InventoryRepository {
    /** How many stores and pickup points hold the products. */
    suspend fun availabilityInventoryCount(cityId: String, products: List<Product>, merchant: String): ApiResult<Int>

    suspend fun deliveryPickupDates(cityId: String, products: List<Product>): ApiResult<List<DeliveryDateInfo>>

    suspend fun checkoutInventory(
        cityId: String,
        productsSum: String,
        products: List<Product>,
        isTradeIn: Boolean,
    ): ApiResult<List<CheckoutInventoryResponse>>
}
