package kz.lanvotia.search.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Suggestion item in [TopProductSuggestionResponse] response.
 *
 * @property name is suggested query name
 * @property url is suggested query url
 */
@JsonClass(generateAdapter = true)
data class TopProductSuggestion(
    @Json(name = "name") val name: String?,
    @Json(name = "url") val url: String?
)
