package kz.lanvotia.domain.models

import jq.f_2
import jq.j_2

/**
 * id and rules are non-null with no defaults, so the adapter throws when either is missing or
 * null. The two reference fields may be null.
 */
@j_2(generateAdapter = true)
class UpdatePromotionToCartRequest(
    val id: String,
    @f_2(name = "reference_product_id") val productId: String?,
    @f_2(name = "reference_product_sku") val productSku: String?,
    val rules: List<Rule>
) {
    @j_2(generateAdapter = true)
    class Rule(
        @f_2(name = "chosen_products") val chosenProducts: List<ChosenProduct>,
        val id: String
    ) {
        /**
         * All three fields are non-null, so their JSON must carry real values.
         */
        @j_2(generateAdapter = true)
        class ChosenProduct(
            @f_2(name = "is_available") val isAvailable: Boolean,
            val sku: String,
            val type: String
        )
    }
}
