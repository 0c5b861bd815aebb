package kz.lanvotia.domain.models

import jq.f_2
import jq.j_2
import kz.lanvotia.domain.models.products.Result

/**
 * ruleName has a default but result does not, so the adapter tracks a mask bit only for ruleName.
 */
@j_2(generateAdapter = true)
class PromotionRules(
    @f_2(name = "rule_name") val ruleName: String? = null,
    val result: Result?
)
