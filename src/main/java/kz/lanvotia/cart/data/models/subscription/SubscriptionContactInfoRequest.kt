package kz.lanvotia.cart.data.models.subscription

import json.Json
import json.JsonClass

/**
 * All three strings are required; the Kotlin name phone maps to the JSON key "phone_number".
 */
@JsonClass(generateAdapter = true)
class SubscriptionContactInfoRequest(
    @Json(name = "city_id") val cityId: String,
    @Json(name = "name") val name: String,
    @Json(name = "phone_number") val phone: String
)
