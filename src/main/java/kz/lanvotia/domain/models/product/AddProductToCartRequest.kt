/*
 * Describes the JSON body for adding a product to the cart: one required product, plus optional
 * lists of promotions and related products. Each promotion is broken into rules, and each rule
 * into chosen products. Moshi reads and writes each class through the matching adapter class that
 * @JsonClass points it to. The @Json names set the keys on the wire, so promotion is sent as
 * "promotions". sku and type have no defaults, so a payload without them fails to parse, while the
 * other fields fall back to the defaults shown.
 */
package kz.lanvotia.domain.models.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddProductToCartRequest(
    val product: ProductRequest,
    @Json(name = "promotions")
    val promotion: List<PromotionRequest>? = null,
    @Json(name = "related_products")
    val relatedProducts: List<ProductRequest>? = null
) {
    @JsonClass(generateAdapter = true)
    class ProductRequest(
        val sku: String,
        @Json(name = "product_id")
        val productId: String? = null,
        val type: String,
        val tradein: Boolean = false,
        @Json(name = "is_accessory")
        val isAccessory: Boolean = false,
        /** The units to add (a shared cart's line keeps its own). */
        val quantity: Int = 1
    )

    @JsonClass(generateAdapter = true)
    class PromotionRequest(
        val id: String,
        val rules: List<Rule>
    ) {
        @JsonClass(generateAdapter = true)
        class Rule(
            @Json(name = "chosen_products")
            val chosenProducts: List<ChosenProduct>,
            val id: String
        ) {
            @JsonClass(generateAdapter = true)
            class ChosenProduct(
                @Json(name = "is_available")
                val isAvailable: Boolean,
                val sku: String,
                val type: String
            )
        }
    }
}
