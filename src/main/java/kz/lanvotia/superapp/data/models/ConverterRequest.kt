/*
 * Carries a bonus conversion request: a phone, an integer sum, a source and a target, plus a card
 * field that defaults to bonus_card when omitted.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConverterRequest(
    @Json(name = "customer_phone")
    val customerPhone: String,
    @Json(name = "bonus_sum")
    val bonusSum: Int,
    @Json(name = "bonus_from")
    val bonusFrom: String,
    @Json(name = "bonus_to")
    val bonusTo: String,
    @Json(name = "customer_bonus_card")
    val customerBonusCard: String = "bonus_card"
)
