/*
 * Promotion entry with a required id string and a required rules_id string list.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckoutPromotionsRequest(
    @Json(name = "id")
    val id: String,
    @Json(name = "rules_id")
    val rulesId: List<String>,
)
