/*
 * Holds a search request body: a required query and client id, an optional city id, and default
 * values for type, referer and the filter map when a caller omits them.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchRequest(
    @Json(name = "query") val query: String,
    @Json(name = "city_id") val cityId: String?,
    @Json(name = "client_id") val clientId: String,
    @Json(name = "type") val type: String = "instant_search",
    @Json(name = "referer") val referer: String = "https://www.store.example/",
    @Json(name = "filters") val filters: Map<String, List<String>>? = mapOf("merchant" to listOf("fresh"))
)
