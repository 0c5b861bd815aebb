/*
 * Has the same five nullable string fields and JSON keys as Cascade, but unlike Cascade it does
 * not implement Serializable.
 */
package kz.lanvotia.domain.models.cartcontent.marketing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "discount")
    val discount: String?,
    @Json(name = "discount_percent")
    val discountPercent: String?,
    @Json(name = "discount_usd")
    val discountUsd: String?,
    @Json(name = "product_id")
    val productId: String?,
    @Json(name = "sku")
    val sku: String?
)
