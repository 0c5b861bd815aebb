package kz.lanvotia.data.model

import json.Json
import json.JsonClass

/**
 * Both id and rules_id are required and must not be null.
 */
@JsonClass(generateAdapter = true)
class CheckoutPromotionsRequest(
    @Json(name = "id")
    val id: String,
    @Json(name = "rules_id")
    val rulesId: List<String>,
)
