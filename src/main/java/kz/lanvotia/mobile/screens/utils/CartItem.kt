/*
 * Wraps a ProductCC and its optional promotions as a Serializable cart entry, checking validity
 * once at construction and deriving a quantity from the product's oldPrice text.
 */
package kz.lanvotia.mobile.screens.utils

import java.io.Serializable
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import productcheck.ProductCcMapper

class CartItem(promotions: List<Promotion>?,
               product: ProductCC) : Serializable {
    val product: ProductCC = product

    val promotions : List<Promotion>? = promotions

    var valid  = false
        private set
    init {
        // Checked only here, and the setter is private, so valid keeps its construction-time
        // result.
        valid = ProductCcMapper.isValid(product)
    }
    fun isValid():Boolean {
        return valid
    }

    // 0 when the value is missing or not a number
    val quantity: Int get() {
        var count = 0
        val value = product.oldPrice
        if (value != null) {
            // For example, "3" yields 3, while "3.5" parses to null and leaves 0.
            val parsed = value.toIntOrNull()
            if (parsed != null) {
                count = parsed
            }
        }
        return count
    }

    companion object {
        private const val serialVersionUID = 1L
    }


}
