/*
 * Groups a list of gift cards with an optional promo code; both default to null, so either may be
 * omitted when constructing or decoding.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingUnits1(
    @Json(name = "gift_cards")
    val giftCards: List<GiftCard>? = null,
    @Json(name = "promo_code")
    val promoCode: PromoCode? = null,
) : Serializable
