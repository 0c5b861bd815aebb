/*
 * Holds one benefit from a websocket message: twelve optional fields, nested objects or strings,
 * with snake_case JSON keys where marked.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so the adapter can build an instance even from an empty JSON object.
 */
@JsonClass(generateAdapter = true)
data class Benefit(
    val bonus: Bonus?,
    val cascade: Cascade?,
    @Json(name = "coupon_generation")
    val couponGeneration: CouponGeneration?,
    @Json(name = "discount_by_sku")
    val discountBySku: DiscountBySku?,
    val draw: String?,
    val dummy: String?,
    @Json(name = "fix_price")
    val fixPrice: FixPrice?,
    @Json(name = "gift_card")
    val giftCard: String?,
    val order: Order?,
    val product: Product?,
    @Json(name = "special_price")
    val specialPrice: SpecialPrice?,
    val type: String?
)
