/*
 * Holds an id and a type, both optional strings, under matching JSON keys.
 */
package kz.lanvotia.mobile.model.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Src(
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: String?
)
