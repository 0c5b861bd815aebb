/*
 * Holds one promotion record read from JSON, with rule identifiers, start and end dates kept as
 * plain strings, two flags and a nested result. Each property maps to a JSON key through its @Json
 * name.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * isRequired and multiplicity are the only parameters without a default, so every caller, the
 * adapter included, must pass them, even if only as null.
 */
@JsonClass(generateAdapter = true)
class PromotionForSyraRenResponse(
    @Json(name = "choice_type") val choiceType: String? = null,
    @Json(name = "end_date") val endDate: String? = null,
    @Json(name = "id")val id: String? = null,
    @Json(name = "id_1c") val id1C: String? = null,
    @Json(name = "is_required") val isRequired: Boolean?,
    @Json(name = "main_entity_type")val mainEntityType: String? = null,
    @Json(name = "multiplicity") val multiplicity: Boolean?,
    @Json(name = "result") val result: ResultForSyraRenResponse? = null,
    @Json(name = "rule_1c_id") val rule1cId: String? = null,
    @Json(name = "rule_1c_type") val rule1cType: String? = null,
    @Json(name = "rule_id") val ruleId: String? = null,
    @Json(name = "rule_name") val ruleName: String? = null,
    @Json(name = "start_date") val startDate: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "type") val type: String? = null
)
