/*
 * Holds checkout order data: product lines of merchant and sku, a grand total kept as text, and
 * the previous delivery date.
 */
package app.checkout2

import java.util.ArrayList
import java.util.Date

class OrderSummary(
    products: ArrayList<ProductLine>,
    val grandTotalSum: String,
    val previousDeliveryDate: Date
) {

    val products: List<ProductLine> = products

    class ProductLine(
        val merchant: String,
        val sku: String
    )
}
