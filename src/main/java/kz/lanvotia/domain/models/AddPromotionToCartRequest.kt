/*
 * Describes a request that adds a promotion to the cart, with an id, its rules holding the chosen
 * products, and two optional reference product fields.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddPromotionToCartRequest(
    val id: String,
    val rules: List<Rule>,
    @Json(name = "reference_product_id") val refId: String = "",
    @Json(name = "reference_product_sku") val refSku: String = ""
) {
    @JsonClass(generateAdapter = true)
    class Rule(
        @Json(name = "chosen_products") val chosenProducts: List<ChosenProduct>,
        val id: String
    ) {
        @JsonClass(generateAdapter = true)
        class ChosenProduct(
            val sku: String,
            val type: String
        )
    }
}
