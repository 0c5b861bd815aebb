/*
 * Request body with a city id, a name and a phone number, all required strings; phone maps to
 * phone_number.
 */
package kz.lanvotia.cart.data.models.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscriptionContactInfoRequest(
    @Json(name = "city_id") val cityId: String,
    @Json(name = "name") val name: String,
    @Json(name = "phone_number") val phone: String
)
