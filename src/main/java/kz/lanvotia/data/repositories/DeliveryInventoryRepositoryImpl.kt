/*
 * Builds inventory requests from cart products and sends them through DeliveryInventoryApi.
 * availabilityInventoryCount and deliveryPickupDates drop service and guaranty items and build a
 * request. Each returns a cached value for that request key before going to the network, and
 * stores its mapped result for thirty minutes. checkoutInventory sends every product together with
 * the sum and the trade-in flag, and returns the API result unmapped and uncached.
 */
package kz.lanvotia.data.repositories

import util.toIntOrZero
import api.DeliveryInventoryApi
import repository.InventoryRepository
import kz.lanvotia.data.models.inventory.CheckoutInventoryRequest
import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.inventory.DeliveryPickupDatesProductsRequest
import kz.lanvotia.domain.models.inventory.DeliveryPickupDatesRequest
import result.ApiResult
import result.map
import result.TtlCache
import timing.DeliveryTime
import delivery.DeliveryDateInfo

class DeliveryInventoryRepositoryImpl(
    private val deliveryInventoryApi: DeliveryInventoryApi
) : InventoryRepository {

    /**
     * The caches belong to each repository instance. 30 * 60_000 ms is thirty minutes.
     */
    private val availabilityCache = TtlCache<CheckoutInventoryRequest, Int>(ttlMillis = 30 * 60_000L)
    private val pickupDatesCache =
        TtlCache<DeliveryPickupDatesRequest, List<DeliveryDateInfo>>(ttlMillis = 30 * 60_000L)

    override suspend fun availabilityInventoryCount(
        cityId: String,
        products: List<Product>,
        merchant: String
    ): ApiResult<Int> {
        // A null sku becomes an empty string, so such products still enter the request and its
        // cache key. All products share the merchant passed in.
        val availabilityProducts = products
            .filterNot { it.type == Product.Type.SERVICE || it.type == Product.Type.GUARANTY }
            .map { product ->
                CheckoutInventoryRequest.Product(
                    quantity = product.quantity,
                    sku = product.sku ?: "",
                    merchant = merchant
                )
            }

        val request = CheckoutInventoryRequest(
            cityId = cityId,
            products = availabilityProducts
        )

        // A cache hit returns Success with a null code.
        availabilityCache[request]?.let {
            return ApiResult.Success(it, null)
        }

        val response = deliveryInventoryApi.checkoutInventory(request)

        // The cache is written only inside the map transform, so a value is stored only when map
        // runs it on a response.
        return response.map { response ->
            val pickup = response!!
                .firstOrNull { it.deliveryType == "PICKUP" }
                ?.pickupDelivery

            // Counts pickup places in the first PICKUP entry as stores plus pickup points. For
            // example, 3 stores and 2 points give 5. With no PICKUP entry, both sizes are null and
            // go through toIntOrZero.
            val total = pickup?.stores?.size.toIntOrZero() + pickup?.pickupPoints?.size.toIntOrZero()
            availabilityCache[request] = total
            total
        }
    }

    override suspend fun deliveryPickupDates(
        cityId: String,
        products: List<Product>
    ): ApiResult<List<DeliveryDateInfo>> {
        val availabilityProducts = products
            .filterNot { it.type == Product.Type.SERVICE || it.type == Product.Type.GUARANTY }
            .map {
                // Unlike availability, the merchant code comes from each product's own merchant. A
                // missing sku or merchant code becomes an empty string.
                DeliveryPickupDatesProductsRequest(
                    sku = it.sku ?: "",
                    quantity = it.quantity.toIntOrZero(),
                    merchantTypeCode = it.merchant?.code ?: ""
                )
            }

        val request = DeliveryPickupDatesRequest(
            cityId = cityId,
            products = availabilityProducts
        )

        pickupDatesCache[request]?.let {
            return ApiResult.Success(it, null)
        }

        return deliveryInventoryApi.deliveryPickupDates(request).map { response ->
            val data = response!!.map {
                // A null or blank date string gives a null date. Any other string goes through
                // parseDate, which returns the current time rather than null when the text does
                // not parse.
                DeliveryDateInfo(
                    sku = it.sku ?: "",
                    deliveryMinDate = it.deliveryMinDate?.takeIf { date -> date.isNotBlank() }
                        ?.let { dateString ->
                            dateString.parseDate()
                        },
                    deliveryMaxDate = it.deliveryMaxDate?.takeIf { date -> date.isNotBlank() }
                        ?.let { dateString ->
                            dateString.parseDate()
                        },
                    pickupDate = it.pickupDate?.takeIf { date -> date.isNotBlank() }?.parseDate(),
                    hasExpressDelivery = it.hasExpressDelivery ?: false,
                    hasFastDelivery = it.hasFastDelivery ?: false,
                    deliveryTime = it.deliveryTime?.let { time ->
                        DeliveryTime(
                            5,
                            minDays = time.minDays,
                            maxDays = time.maxDays
                        )
                    }
                )
            }
            // The parsed list is cached, so later hits reuse the same Date values instead of
            // reparsing.
            pickupDatesCache[request] = data
            data
        }

    }

    /**
     * Sends every product, services included, with sku and merchant code possibly null. A false
     * isTradeIn is sent as null.
     */
    override suspend fun checkoutInventory(
        cityId: String,
        productsSum: String,
        products: List<Product>,
        isTradeIn: Boolean
    ) = deliveryInventoryApi.checkoutInventory(
        CheckoutInventoryRequest(
            cityId = cityId,
            productsSum = productsSum,
            products = products.map {
                CheckoutInventoryRequest.Product(
                    quantity = it.quantity,
                    sku = it.sku,
                    merchant = it.merchant?.code
                )
            },
            isTradeIn = if (isTradeIn) true else null
        )
    )
}
