/*
 * Groups one shipping group's products, total price, product count and per-date delivery slots;
 * the price and count are kept as preformatted strings.
 */
package delivery

import app.ui.components.ProductPlpItem

data class DeliveryGroupProducts(
    val id: Int,
    val products: List<ProductPlpItem>?,
    val totalShippingGroupsPrice: String,
    val delivery: List<DeliveryDateSlots>,
    val productCount: String
) {
    override fun toString(): String {
        return "DeliveryGroupProducts(id=$id, products=$products, totalShippingGroupsPrice=$totalShippingGroupsPrice, delivery=$delivery, productCount=$productCount)"
    }
}
