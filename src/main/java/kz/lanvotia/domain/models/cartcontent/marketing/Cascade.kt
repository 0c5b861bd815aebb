/*
 * Holds a product id and SKU with three discount values, all nullable strings read from snake_case
 * JSON keys, and is Java-serializable.
 */
package kz.lanvotia.domain.models.cartcontent.marketing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Cascade(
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
) : Serializable
