package kz.lanvotia.domain.models.order

import json.Json
import json.JsonClass

/**
 * Both fields are optional, and amount_usd arrives as a string rather than a number.
 */
@JsonClass(generateAdapter = true)
data class Bonuses (

    @Json(name = "amount")
    val amount: Int?,

    @Json(name = "amount_usd")
    val amountUsd: String?

)
