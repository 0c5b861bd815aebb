package kz.lanvotia.data.model

import json.Json
import json.JsonClass

/**
 * promo_code is required; gift_cards falls back to its default when the key is absent.
 */
@JsonClass(generateAdapter = true)
class CheckoutMarketingRequest(
    @Json(name = "promo_code")
    val promoCode: String,
    @Json(name = "gift_cards")
    val giftCards: List<String>? = null,
)
