/*
 * Marketing block with a required promo_code string and an optional gift_cards string list that
 * defaults to null.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckoutMarketingRequest(
    @Json(name = "promo_code")
    val promoCode: String,
    @Json(name = "gift_cards")
    val giftCards: List<String>? = null,
)
