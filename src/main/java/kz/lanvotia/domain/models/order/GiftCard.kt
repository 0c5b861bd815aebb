/*
 * Describes one gift card with nine nullable string fields plus a nullable list of product SKUs.
 * No property has a default, so every field must be supplied when constructing, even if only as
 * null.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCard(
    @Json(name = "code")
    val code: String?,
    @Json(name = "discount")
    val discount: String?,
    @Json(name = "total_discount")
    val totalDiscount: String?,
    @Json(name = "discount_percent")
    val discountPercent: String?,
    @Json(name = "discount_usd")
    val discountUsd: String?,
    @Json(name = "expired_at")
    val expiredAt: String?,
    @Json(name = "operation_id")
    val operationId: String?,
    @Json(name = "product_id")
    val productId: String?,
    @Json(name = "product_sku")
    val productSku: List<String>?,
    @Json(name = "target_type")
    val targetType: String?,
)
