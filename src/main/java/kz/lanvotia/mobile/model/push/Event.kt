/*
 * Models a push event parsed by EventJsonAdapter; every field is nullable, and payload maps each
 * key to a list of Filter code/title pairs.
 */
package kz.lanvotia.mobile.model.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
    @Json(name = "payload") val payload: Map<String, List<Filter>>?,
    @Json(name = "type") val type: String?,
    @Json(name = "uri") val uri: String?
) {
    @JsonClass(generateAdapter = true)
    data class Filter(
        @Json(name = "code") val code: String?,
        @Json(name = "title") val title: String?
    )
}
