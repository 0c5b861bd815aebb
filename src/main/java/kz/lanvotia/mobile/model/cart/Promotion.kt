/*
 * A promotion entry in a cart, with snake_case JSON keys mapped by @Json. Every property is
 * nullable and defaults to null, so any key may be absent.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Promotion(
    @Json(name = "added_at") val addedAt: String? = null,
    @Json(name = "chosen_products") val chosenProducts: List<ChosenProduct>? = null,
    val id: String? = null,
    @Json(name = "promo_id") val promoId: String? = null,
    val quantity: Int? = null,
    @Json(name = "reference_product_id") val referenceProductId: String? = null,
    @Json(name = "reference_product_sku") val referenceProductSku: String? = null,
    @Json(name = "rule_id") val ruleId: String? = null
)
