/*
 * Groups marketing data. Gift cards and promo codes each come under two JSON spellings, kept as
 * separate nullable properties.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingUnits(
    @Json(name = "gift_cards")
    val giftCards: List<GiftCard>?,
    @Json(name = "giftcards")
    val giftCardsAlternative: List<GiftCard>?,
    @Json(name = "promo_code")
    val promoCode: PromoCode?,
    @Json(name = "promocode")
    val promocode: PromoCode?,
    @Json(name = "draw")
    val draw: List<Draw>?,
)
