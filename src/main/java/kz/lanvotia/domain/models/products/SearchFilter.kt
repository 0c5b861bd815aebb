/*
 * Holds one search filter: its code, its title and its list of selectable values, all required
 * when read from JSON.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFilter(
    @Json(name = "code")
    val code: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "values")
    val values: List<SearchFilterValue>
)
