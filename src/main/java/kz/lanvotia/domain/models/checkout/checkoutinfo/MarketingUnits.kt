/*
 * Carries an optional list of gift card strings and an optional promo code.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingUnits(
    @Json(name = "giftcards")
    val giftcards: List<String>?,
    @Json(name = "promocode")
    val promocode: String?
)
