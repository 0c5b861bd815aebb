/*
 * Top-level model holding one optional "response" object, null if absent.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeocodeResponse(
    @Json(name = "response") val response: Response?
)
