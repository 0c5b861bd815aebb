/*
 * Holds one gift or set item for the cart UI: its prices, dates and image, a remove callback and a
 * nested analytics payload. The short constructor fills in the fields it does not take: usdPrice
 * 0.0, isGift true, promoId and ruleId null, and the shared analytics DEFAULT. Data-class equality
 * also compares onClickRemove, so two copies given separate lambda instances are unequal.
 */
package kz.lanvotia.domain.models.cartui

import java.util.Date

data class CartGiftOrSetUI(
    val promotionId: String,
    val title: String,
    val price: Int,
    val usdPrice: Double,
    val oldPrice: Int,
    val type: String,
    val sku: String,
    val isGift: Boolean,
    val isSet: Boolean,
    val deliveryDate: Date,
    val pickupDate: Date,
    val image: String,
    val onClickRemove: () -> Unit,
    val promoId: String?,
    val ruleId: String?,
    val analytics: CartGiftOrSetAnalytics,
) {

    constructor(
        promotionId: String,
        title: String,
        price: Int,
        oldPrice: Int,
        type: String,
        sku: String,
        isSet: Boolean,
        deliveryDate: Date,
        pickupDate: Date,
        image: String,
        onClickRemove: () -> Unit
    ) : this(
        promotionId,
        title,
        price,
        0.0,
        oldPrice,
        type,
        sku,
        true,
        isSet,
        deliveryDate,
        pickupDate,
        image,
        onClickRemove,
        null,
        null,
        CartGiftOrSetAnalytics.DEFAULT
    )

    /**
     * Plain class, so CartGiftOrSetUI equality compares it by reference; its prices are Double,
     * while the outer class keeps them as Int.
     */
    class CartGiftOrSetAnalytics(
        val sku: String,
        val title: String,
        val price: Double,
        val oldPrice: Double,
        val brand: String,
        val colorTitle: String,
        val quantity: Int,
        val categories: List<String>,
        val type: String,
        val isSelectable: Boolean = false,
        val currency: String = "USD"
    ) {
        companion object {
            /**
             * Shared instance that the short constructor passes for every item it builds; its sku
             * and categories are empty.
             */
            val DEFAULT = CartGiftOrSetAnalytics(
                sku = "",
                title = "CartGiftOrSetUIAnalytics",
                price = 15000.0,
                oldPrice = 600.0,
                brand = "CartGiftOrSetUIAnalytics Brand",
                colorTitle = "Color",
                quantity = 5,
                categories = listOf(),
                type = "digital"
            )
        }
    }

    companion object {
        /**
         * Built through the short constructor, so it gets isGift true and the DEFAULT analytics.
         * Date() stamps both dates once, when this companion is first initialized, not each time
         * Dummy is read.
         */
        val Dummy = CartGiftOrSetUI(
            promotionId = "id",
            title = "CartGiftOrSetUI",
            price = 50_000,
            oldPrice = 25_000,
            type = "digital",
            sku = "",
            isSet = true,
            deliveryDate = Date(),
            pickupDate = Date(),
            image = "",
            onClickRemove = {}
        )
    }
}
