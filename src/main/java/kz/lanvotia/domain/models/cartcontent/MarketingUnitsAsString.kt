/*
 * Holds a cart's gift cards and promo code as JSON-mapped strings; only giftCards has a default,
 * null.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingUnitsAsString(
    @Json(name = "gift_cards")
    val giftCards: List<String>? = null,
    @Json(name = "promo_code")
    val promoCode: String?
) : Serializable
