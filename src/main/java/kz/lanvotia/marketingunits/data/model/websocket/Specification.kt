/*
 * Holds the nullable fields of a specification as they appear in JSON; the @Json names map the
 * camelCase properties to the snake_case keys that SpecificationJsonAdapter reads and writes.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Specification(
    val affiliation: String?,
    val benefit: Benefit?,
    val description: String?,
    @Json(name = "exclusion_criteria") val exclusionCriteria: ExclusionCriteria?,
    @Json(name = "has_promocodes") val hasPromoCodes: Boolean?,
    val id: String?,
    @Json(name = "id_1c") val id1c: String?,
    @Json(name = "inclusion_criteria") val inclusionCriteria: InclusionCriteria?,
    val integrations: Integrations?,
    val priority: Int?,
    val title: String?
)
