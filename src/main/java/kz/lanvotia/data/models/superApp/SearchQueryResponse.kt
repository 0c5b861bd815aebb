/*
 * Holds one suggested search query: its name, a url and a source, all nullable.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchQueryResponse(
    @Json(name = "name") val name: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "source") val source: String?,
)
