/*
 * Request body for a product search, mapped to snake_case JSON keys. Categories and filters
 * default to null when omitted, while price_range and the client, session, query, type, limit and
 * page fields must be given.
 */
package kz.lanvotia.search.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds a matching adapter for the named constructor parameters.
 */
@JsonClass(generateAdapter = true)
class SearchProductRequest(
    @Json(name = "categories") val categories: List<String>? = null,
    @Json(name = "city_id") val cityId: String?,
    @Json(name = "client_id") val clientId: String,
    @Json(name = "filters") val filters: Map<String, List<String>>? = null,
    @Json(name = "limit") val limit: Int,
    @Json(name = "page") val page: Int,
    @Json(name = "query") val query: String,
    @Json(name = "session_id") val sessionId: String,
    @Json(name = "sort_by") val sortBy: String?,
    @Json(name = "sort_order") val sortOrder: String?,
    @Json(name = "type") val type: String,
    @Json(name = "price_range") val priceRange: PriceRange
)
