/*
 * Describes a product by optional brand, category list, quantity and sku, each allowed to be
 * absent or null.
 */
package kz.lanvotia.marketingunits.data.model.marketing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MarketingProductRequest(
    @Json(name = "brand")
    val brand: String?,
    @Json(name = "categories")
    val categories: List<String>?,
    @Json(name = "qty")
    val qty: Int?,
    @Json(name = "sku")
    val sku: String?
)
