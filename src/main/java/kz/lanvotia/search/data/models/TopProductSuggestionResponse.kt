package kz.lanvotia.search.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response with top product suggestions.
 *
 * @property topProductSuggestions is suggested queries
 * @property search is the user`s last queries
 */
@JsonClass(generateAdapter = true)
data class TopProductSuggestionResponse(
    @Json(name = "suggests") val topProductSuggestions: List<TopProductSuggestion>?,
    @Json(name = "last_queries") val search: List<TopProductSuggestion>?,
)
