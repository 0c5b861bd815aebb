/*
 * Promotion with an id and a rules list that may contain null entries.
 */
package kz.lanvotia.domain.models.preorder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Promotion(
    @Json(name = "id")
    val id: String?,
    @Json(name = "rules")
    val rules: List<Rule?>?
)
