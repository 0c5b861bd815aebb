package kz.lanvotia.marketingunits.data.model.websocket

import jq.f_2
import jq.j_2

/**
 * Every field is nullable, so any subset of benefit kinds may be present and absent keys become
 * null.
 */
@j_2(generateAdapter = true)
data class Benefit(
    val bonus: Bonus?,
    val cascade: Cascade?,
    @f_2(name = "coupon_generation")
    val couponGeneration: CouponGeneration?,
    @f_2(name = "discount_by_sku")
    val discountBySku: DiscountBySku?,
    val draw: String?,
    val dummy: String?,
    @f_2(name = "fix_price")
    val fixPrice: FixPrice?,
    @f_2(name = "gift_card")
    val giftCard: String?,
    val order: Order?,
    val product: Product?,
    @f_2(name = "special_price")
    val specialPrice: SpecialPrice?,
    val type: String?
)
