/*
 * Turns a finished order into purchase analytics. It derives USD totals, shipping and a discount
 * sum, and builds item maps from products and promotions. It then stops if the manager already
 * reports the order as sent. For a new order it hands the id to the manager, and may track a
 * technoservice event to Firebase and AppMetrica. It then tracks a purchase event with the full
 * parameter map, and finally a Params-based purchase event with order price, promocode and one
 * item per sku. OrderAnalyticsManager is the state shared between calls that keeps one order id
 * from being reported twice.
 */
package kz.lanvotia.mobile.analytics

import catalog.isDigital
import mapper.toAnalyticsItem as toCartItem
import com.belritix.Params
import analytics.event.EventData
import extensions.toIntOrZero
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import analytics.OrderAnalyticsManager
import analytics3.toPromotionParams
import analytics.AppAnalytics as AnalyticsService
import usecase.ProductIsAirbaFreshUseCase

/**
 * Purchase Analytics
 */
class PurchaseAnalytics(
    val orderAnalyticsManager: OrderAnalyticsManager,
    val analytics: AnalyticsService,
    val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase
) {

    suspend fun sendOrderInfo(order: OrderEntity) {

        var totalShipmentValue = 0.0
        var deliveryDiscountValue = 0.0
        var totalSumItems = 0.0

        // Holds the product maps first and the promotion maps after them; together they form the
        // purchase items list.
        val orderItems = ArrayList<Map<String, Any?>>()

        val orderCalculation = order.calculation
        if (orderCalculation != null) {
            val entityGrandTotalUsdString = orderCalculation.grandTotalUsd
            if (entityGrandTotalUsdString != null && entityGrandTotalUsdString.isBlank()) {
                val entityDeliveryUsdString = orderCalculation.deliveryUsd

                if (entityDeliveryUsdString != null && !entityDeliveryUsdString.isBlank()) {
                    val entityDeliveryUsdDouble = entityDeliveryUsdString.toDouble()
                    totalShipmentValue = entityDeliveryUsdDouble
                }
            } else if (entityGrandTotalUsdString != null) {
                totalSumItems = entityGrandTotalUsdString.toDouble()
            }
        }

        order.products?.forEach { productDto ->
            val priceUsd = productDto.priceUsd?.toDoubleOrNull() ?: 0.0
            productDto.discount
                ?.toDoubleOrNull()
                ?.let {
                    // The discount is read as a percentage of the USD price: discount "10" on
                    // priceUsd "50" adds 10 / 100 * 50 = 5.0. An unparseable discount adds
                    // nothing, and an unparseable price counts as 0.0.
                    deliveryDiscountValue += it / 100 * priceUsd
                }
            val map = productDto.toCartItem()
            orderItems.add(map)
        }

        val promotionsTransformed = ArrayList<Map<String, Any?>>()
        order.promotions?.forEach { promotionItem ->
            val promotionProductQuantityInt = promotionItem.quantity?.toLong() ?: 1
            val map = promotionItem.toPromotionParams(promotionProductQuantityInt)
            promotionsTransformed.add(map)
        }
        orderItems.addAll(promotionsTransformed)

        val orderIdStr = order.id.toString()
        // Every item map is built before this check. A known id returns here with nothing tracked;
        // otherwise the id goes to sentFirebaseOrder before any event is sent.
        val isSnt = orderAnalyticsManager.isSentOrder(orderIdStr)
        if (isSnt) {
            return
        }

        orderAnalyticsManager.sentFirebaseOrder(orderIdStr)

        // Null products give false, but all() on an empty list gives true, so an order with no
        // products counts as fresh.
        val hasAirbaFresh = order.products?.all {
            productIsAirbaFreshUseCase.isAirbaFresh(it)
        } ?: false

        // Only decides below whether items are attached; a fresh purchase sends items as null.
        val purchaseEventName = if (hasAirbaFresh) {
            "fresh_purchase"
        } else {
            "purchase"
        }

        // The sums are integers: a digital item at 100 plus a regular one at 400 give
        // technoservice_price "100" and price "500". Prices that are not whole numbers reach
        // toIntOrZero as null.
        if (order.products?.any { it.isDigital || it.isService } == true) {
            val technoServicePrice = order.products
                ?.filter { it.isDigital || it.isService }
                ?.sumOf { it.price?.toIntOrNull().toIntOrZero() }
                ?.toString() ?: ""
            val price = order.products
                ?.sumOf { it.price?.toIntOrNull().toIntOrZero() }
                ?.toString() ?: ""
            val eventParams = mapOf(
                "technoservice_price" to technoServicePrice,
                "price" to price
            )
            analytics.track(
                EventData(
                    event = "purchase_technoservice",
                    attributes = eventParams
                ),
                listOf(ProviderEnum.FIREBASE, ProviderEnum.APPMETRICA)
            )
        }

        val couponCode = order.marketingUnits?.promocode?.code ?: ""
        val currency = "USD"
        val transactionId = orderIdStr // Use variable defined earlier
        val affiliation = "com.example.shop"
        val shipping = totalShipmentValue // Use variable defined earlier
        val tax = 0.0
        val shippingTier = order.shipping?.type ?: ""
        val paymentType = order.payment?.type ?: ""
        val discount = deliveryDiscountValue // Use variable defined earlier
        val items = if (purchaseEventName == "purchase") {
            orderItems
        } else {
            null
        } // Use variable defined earlier
        val eventParams = mapOf(
            "value" to totalSumItems, // totalSumItems in USD
            "currency" to currency,
            "transaction_id" to transactionId,
            "coupon" to couponCode,
            "affiliation" to affiliation, // app
            "shipping" to shipping, // delivery price
            "tax" to tax,
            "shipping_tier" to shippingTier,
            "payment_type" to paymentType,
            "discount" to discount,
            "items" to items
        )

        // No provider list is passed here, unlike the technoservice event.
        analytics.track(
            EventData(
                event = "purchase",
                attributes = eventParams
            )
        )

        // Uses the raw grandTotal rather than the USD figure, and adds an empty sku for each
        // product that has none.
        val params = Params()
            .put(Params.Parameter.ORDER_ID, transactionId)
            .put(Params.Parameter.ORDER_PRICE, orderCalculation?.grandTotal ?: "")
            .put(Params.Parameter.PROMOCODE, couponCode)
        order.products?.forEach { productDto ->
            params.put(Params.Item(productDto.sku ?: ""))
        }
        analytics.trackEvent(Params.TrackEvent.PURCHASE, params)
    }
}
