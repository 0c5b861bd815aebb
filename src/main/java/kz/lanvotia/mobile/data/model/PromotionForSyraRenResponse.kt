package kz.lanvotia.mobile.data.model

import jq.f_2
import jq.j_2

/**
 * Every property is nullable, so a missing or JSON-null key never fails parsing. isRequired and
 * multiplicity have no default, so the constructor always needs both passed explicitly.
 */
@j_2(generateAdapter = true)
class PromotionForSyraRenResponse(
    @f_2(name = "choice_type") val choiceType: String? = null,
    @f_2(name = "end_date") val endDate: String? = null,
    @f_2(name = "id")val id: String? = null,
    @f_2(name = "id_1c") val id1C: String? = null,
    @f_2(name = "is_required") val isRequired: Boolean?,
    @f_2(name = "main_entity_type")val mainEntityType: String? = null,
    @f_2(name = "multiplicity") val multiplicity: Boolean?,
    @f_2(name = "result") val result: ResultForSyraRenResponse? = null,
    @f_2(name = "rule_1c_id") val rule1cId: String? = null,
    @f_2(name = "rule_1c_type") val rule1cType: String? = null,
    @f_2(name = "rule_id") val ruleId: String? = null,
    @f_2(name = "rule_name") val ruleName: String? = null,
    @f_2(name = "start_date") val startDate: String? = null,
    @f_2(name = "title") val title: String? = null,
    @f_2(name = "type") val type: String? = null
)
