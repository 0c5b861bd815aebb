/*
 * Models a request body with a required promotion id, an optional reference product id and sku,
 * and a required list of rules; each rule names its chosen products by sku, type and availability.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdatePromotionToCartRequest(
    val id: String,
    @Json(name = "reference_product_id") val productId: String?,
    @Json(name = "reference_product_sku") val productSku: String?,
    val rules: List<Rule>
) {
    @JsonClass(generateAdapter = true)
    class Rule(
        @Json(name = "chosen_products") val chosenProducts: List<ChosenProduct>,
        val id: String
    ) {
        @JsonClass(generateAdapter = true)
        class ChosenProduct(
            @Json(name = "is_available") val isAvailable: Boolean,
            val sku: String,
            val type: String
        )
    }
}
