/*
 * Holds a cart's gift card list and promo code; both default to null when absent.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MarketingUnits(@Json(name = "gift_cards") val giftCards: List<String>? = null,
                     @Json(name = "promo_code") val promoCode: String? = null)
