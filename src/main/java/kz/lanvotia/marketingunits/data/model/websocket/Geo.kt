/*
 * Holds the city and store id strings read from the "city_ids" and "store_ids" JSON keys.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Geo(
    @Json(name = "city_ids") val cityIds: String?,
    @Json(name = "store_ids") val storeIds: String?
)
