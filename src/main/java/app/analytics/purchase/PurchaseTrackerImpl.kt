/*
 * Turns an order or a cart into one payment-info event for AnalyticsTracker. Each method parses
 * the USD grand total and builds an attribute map per product while summing per-line percentage
 * discounts. It then appends promotion entries, adds promo code and bonus amounts to the discount,
 * and picks the event name by running isAirbaFresh over all products. The two methods hold the
 * same item-building code, so a change to it must be made in both.
 */
package app.analytics.purchase

import analytics.AnalyticsTracker
import analytics.event.EventData
import analytics3.f0
import analytics3.putIfNotNull
import extensions.toAnalyticsAmount
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.models.products.Sticker
import analytics3.toPromotionParams
import usecase.ProductIsAirbaFreshUseCase

class PurchaseTrackerImpl(
    private val analytics: AnalyticsTracker,
    private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase
) : PurchaseTracker {

    override fun trackOrderPayment(order: OrderEntity) {
        val value = (order.calculation?.grandTotalUsd?.takeIf { it.isNotBlank() }?.toDouble() ?: 0.0)

        var calculatedDiscount = 0.0
        val items = mutableListOf<Map<String, Any?>>()

        order.products?.forEach {
            // Missing or unparseable prices count as 0.0, both in the item and in the discount
            // sum.
            val price = it.priceUsd?.toDoubleOrNull() ?: 0.0
            it.discount?.toDoubleOrNull()?.let {
                // The discount string is a percentage of one unit's price and is added once per
                // product line whatever its quantity, e.g. discount "20" on price 50.0 adds 10.0.
                calculatedDiscount += it / 100 * price
            }
            items += hashMapOf<String, Any?>().apply {
                putIfNotNull("item_id", it.sku)
                // Titles are cut to their first 40 characters.
                putIfNotNull("item_name", it.title?.take(40))
                putIfNotNull("item_brand", it.brand)
                putIfNotNull("item_variant", it.color?.title)
                put("price", price)
                put("quantity", (it.quantity ?: 0).toLong())
                // Only indices 0 to 4 get a key (item_category through item_category5); any
                // further categories are dropped.
                it.categories?.f0()?.forEachIndexed { index, category ->
                    when (index) {
                        0 -> put("item_category", category)
                        1 -> put("item_category2", category)
                        2 -> put("item_category3", category)
                        3 -> put("item_category4", category)
                        4 -> put("item_category5", category)
                    }
                }
                // An empty sticker list adds no stickers key; otherwise each sticker becomes a map
                // of its id and title.
                it.stickers?.takeIf(List<Sticker>::isNotEmpty)?.let {
                    putIfNotNull(
                        "stickers",
                        it.map {
                            mapOf("id" to it.id, "title" to it.title)
                        }
                    )
                }
            }
        }

        order.promotions?.forEach {
            // Promotions without a quantity are sent as quantity 1.
            items += it.toPromotionParams(it.quantity?.toLong() ?: 1L)
        }

        order.marketingUnits?.promoCode?.discountUsd.let {
            if (it?.isBlank() != true) {
                calculatedDiscount += it?.toDouble() ?: 0.0
            }
        }

        // Same null, blank and parse rules as the promo code discount above.
        order.bonuses?.amountUsd.let {
            if (it?.isBlank() != true)
                calculatedDiscount += it?.toDouble() ?: 0.0
        }

        // all returns true for an empty list, so an empty product list gets the fresh event while
        // a null list gets the regular one.
        val eventName = when {
            order.products == null -> EVENT_SEPARATE_PAYMENT
            order.products?.all { productIsAirbaFreshUseCase.isAirbaFresh(it) } == true -> EVENT_FRESH_SEPARATE_PAYMENT
            else -> EVENT_SEPARATE_PAYMENT
        }

        // Promotion entries live in items too, so they are dropped along with products whenever
        // the fresh event is chosen.
        analytics.track(
            EventData(
                event = eventName,
                attributes = mapOf(
                    "currency" to "USD",
                    "payment_type" to (order.payment?.type ?: ""),
                    "value" to value.toAnalyticsAmount(),
                    "discount" to calculatedDiscount.toAnalyticsAmount(),
                    // Items are only sent with the regular payment event
                    "items" to if (eventName == EVENT_SEPARATE_PAYMENT) items else null
                )

            )
        )
    }

    /**
     * Mirrors trackOrderPayment, except that payment_type comes from the caller and the promo
     * discount is read from promocode.totalDiscountUsd.
     */
    override fun trackCartPayment(cart: CartContentEntity, paymentType: String) {
        val value = (cart.calculation?.grandTotalUsd?.takeIf { it.isNotBlank() }?.toDouble() ?: 0.0)

        var calculatedDiscount = 0.0
        val items = mutableListOf<Map<String, Any?>>()

        cart.products?.forEach {
            val price = it.priceUsd?.toDoubleOrNull() ?: 0.0
            it.discount?.toDoubleOrNull()?.let {
                calculatedDiscount += it / 100 * price
            }
            items += hashMapOf<String, Any?>().apply {
                putIfNotNull("item_id", it.sku)
                putIfNotNull("item_name", it.title?.take(40))
                putIfNotNull("item_brand", it.brand)
                putIfNotNull("item_variant", it.color?.title)
                put("price", price)
                put("quantity", (it.quantity ?: 0).toLong())
                it.categories?.f0()?.forEachIndexed { index, category ->
                    when (index) {
                        0 -> put("item_category", category)
                        1 -> put("item_category2", category)
                        2 -> put("item_category3", category)
                        3 -> put("item_category4", category)
                        4 -> put("item_category5", category)
                    }
                }
                it.stickers?.takeIf(List<Sticker>::isNotEmpty)?.let {
                    putIfNotNull(
                        "stickers",
                        it.map {
                            mapOf("id" to it.id, "title" to it.title)
                        }
                    )
                }
            }
        }

        cart.promotions?.forEach {
            items += it.toPromotionParams(it.quantity?.toLong() ?: 1L)
        }

        cart.marketingUnits?.promocode?.totalDiscountUsd.let {
            if (it?.isBlank() != true) {
                calculatedDiscount += it?.toDouble() ?: 0.0
            }
        }

        cart.bonuses?.amountUsd.let {
            if (it?.isBlank() != true)
                calculatedDiscount += it?.toDouble() ?: 0.0
        }

        // As in trackOrderPayment, an empty product list yields the fresh event and a null list
        // the regular one.
        val eventName = when {
            cart.products == null -> EVENT_SEPARATE_PAYMENT
            cart.products?.all { productIsAirbaFreshUseCase.isAirbaFresh(it) } == true -> EVENT_FRESH_SEPARATE_PAYMENT
            else -> EVENT_SEPARATE_PAYMENT
        }

        analytics.track(
            EventData(
                event = eventName,
                attributes = mapOf(
                    "currency" to "USD",
                    "payment_type" to paymentType,
                    "value" to value.toAnalyticsAmount(),
                    "discount" to calculatedDiscount.toAnalyticsAmount(),
                    // Items are only sent with the regular payment event
                    "items" to if (eventName == EVENT_SEPARATE_PAYMENT) items else null
                )

            )
        )
    }


    /**
     * Event names sent to the tracker; EVENT_SEPARATE_PAYMENT is also the value compared to decide
     * whether items are attached.
     */
    companion object {
        const val EVENT_FRESH_SEPARATE_PAYMENT = "fresh_add_payment_info"
        const val EVENT_SEPARATE_PAYMENT = "add_payment_info"
    }
}
