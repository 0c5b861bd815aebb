/*
 * Groups optional fixed and float date objects, hard and soft discount limits, and a specification
 * id. Each maps to a snake_case JSON key, and any of them can be absent, which leaves it null.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponGeneration(
    @Json(name = "coupon_fixed_date")
    val couponFixedDate: CouponFixedDate?,
    @Json(name = "coupon_float_date")
    val couponFloatDate: CouponFloatDate?,
    @Json(name = "discount_hard_limit")
    val discountHardLimit: DiscountHardLimit?,
    @Json(name = "discount_soft_limit")
    val discountSoftLimit: DiscountSoftLimit?,
    @Json(name = "specification_id")
    val specificationId: String?,
)
