package kz.lanvotia.search.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property cityId is id of the city
 * @property clientId is id of the client
 * @property sessionId is id of the session
 */
@JsonClass(generateAdapter = true)
data class TopProductRequest(
    @Json(name = "city_id") val cityId: String?,
    @Json(name = "client_id") val clientId: String,
    @Json(name = "session_id") val sessionId: String
)
