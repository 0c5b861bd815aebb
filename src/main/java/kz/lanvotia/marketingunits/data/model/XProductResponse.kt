/*
 * Product entry with a nullable brand, category, integer limit and sku, each mapped from a JSON
 * key of the same name.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class XProductResponse(
    @Json(name = "brand") val brand: String?,
    @Json(name = "category") val category: String?,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "sku") val sku: String?,
)
