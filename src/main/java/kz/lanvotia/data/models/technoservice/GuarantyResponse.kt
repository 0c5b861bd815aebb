/*
 * Describes one guarantee offer as parsed from JSON: identifiers, texts, an image, a nested list
 * of compensations and two prices. The price is an integer and price_usd is a string. Every
 * property is nullable.
 */
package kz.lanvotia.data.models.technoservice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GuarantyResponse(
    @Json(name = "category") val category: String?,
    @Json(name = "compensations") val compensations: List<CompensationResponse>?,
    @Json(name = "description") val description: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "price") val price: Int?,
    @Json(name = "short_descriptions") val shortDescriptions: List<String>?,
    @Json(name = "sku") val sku: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "price_usd") val priceUsd: String?,
    @Json(name = "duration") val duration: String?
)
