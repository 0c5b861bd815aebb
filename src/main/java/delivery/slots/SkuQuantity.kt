/*
 * Pairs a SKU string with an integer quantity; holds no logic.
 */
package delivery.slots

class SkuQuantity(
    val sku: String,
    val quantity: Int
)
