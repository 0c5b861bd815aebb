/*
 * Holds one benefit read from JSON. Each JSON key fills one nullable field, so an absent or null
 * key leaves that field null, and type stays a raw string.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BenefitResponse(
    @Json(name = "bonus")
    val bonusResponse: BonusResponse?,
    @Json(name = "order")
    val orderResponse: OrderResponse?,
    @Json(name = "product")
    val productResponse: ProductResponse?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "gift_card")
    val giftCard: GiftCardResponse?
)
