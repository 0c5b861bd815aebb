/*
 * Holds one promotion entry of checkout info, including a ChosenProduct list, with every property
 * nullable. A property without @Json, like type, uses its own name as the JSON key, which
 * PromotionJsonAdapter matches as "type".
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.ChosenProduct

@JsonClass(generateAdapter = true)
data class Promotion(
    @Json(name = "added_at")
    val addedAt: String?,
    @Json(name = "chosen_products")
    val chosenProducts: List<ChosenProduct>?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "promo_id")
    val promoId: String?,
    @Json(name = "quantity")
    val quantity: Int?,
    @Json(name = "reference_product_id")
    val referenceProductId: String?,
    @Json(name = "reference_product_sku")
    val referenceProductSku: String?,
    @Json(name = "rule_id")
    val ruleId: String?,
    val type: String?
)
