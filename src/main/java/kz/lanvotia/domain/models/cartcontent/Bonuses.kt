/*
 * Moshi-mapped bonus value: an integer amount and a string amount_usd, either of which may be
 * null.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Bonuses(
    @Json(name = "amount")
    val amount: Int?,
    @Json(name = "amount_usd")
    val amountUsd: String?
): Serializable
