/*
 * A bonus amount as a nullable integer, with amount_usd kept as a nullable string.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bonuses (

    @Json(name = "amount")
    val amount: Int?,

    @Json(name = "amount_usd")
    val amountUsd: String?

)
