/*
 * One filter option with a count, a label and a value; only isEnabled may be null or missing in
 * JSON.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFilterValue(
    @Json(name = "count")
    val count: Int,
    @Json(name = "label")
    val label: String,
    @Json(name = "value")
    val value: String,
    @Json(name = "is_enabled")
    val isEnabled: Boolean?,
)
