/*
 * Describes a gift card with bonus, discount, percent and expiry values kept as nullable strings,
 * plus product id, quantity and SKU list, all under snake_case JSON keys and Java-serializable.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCard(
    @Json(name = "bonus")
    val bonus: String?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "discount")
    val discount: String?,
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
    @Json(name = "product_qty")
    val productQty: Int?,
    @Json(name = "product_sku")
    val productSku: List<String>?,
    @Json(name = "target_type")
    val targetType: String?
) : Serializable
