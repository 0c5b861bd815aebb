/*
 * Holds a promo code record as Moshi reads it from snake_case JSON keys. Every field is nullable,
 * so missing keys become null; discount amounts, percentages and the expiry stay strings, and
 * product ids and SKUs are lists of nullable strings.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCode(
    @Json(name = "code")
    val code: String?,
    @Json(name = "total_discount")
    val totalDiscount: String?,
    @Json(name = "order_discount")
    val orderDiscount: String?,
    @Json(name = "order_discount_usd")
    val orderDiscountUsd: String?,
    @Json(name = "discount_percent")
    val discountPercent: String?,
    @Json(name = "discount_usd")
    val discountUsd: String?,
    @Json(name = "expired_at")
    val expiredAt: String?,
    @Json(name = "operation_id")
    val operationId: String?,
    @Json(name = "product_id")
    val productId: List<String?>?,
    @Json(name = "product_sku")
    val productSku: List<String?>?,
    @Json(name = "target_type")
    val targetType: String?,
)
