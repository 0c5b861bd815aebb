/*
 * Data read and written by PayloadJsonAdapter: four nullable fields, each mapped by @Json to its
 * JSON key.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.util.Date

@JsonClass(generateAdapter = true)
data class Payload(
    @Json(name = "promocode") val promocode: String?,
    @Json(name = "specification") val specification: Specification?,
    @Json(name = "type") val type: String?,
    @Json(name = "end_date") val endDate: Date?
)
