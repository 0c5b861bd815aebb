/*
 * Pairs a rule name, which defaults to null when absent, with a nullable result.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.Result

@JsonClass(generateAdapter = true)
class PromotionRules(
    @Json(name = "rule_name") val ruleName: String? = null,
    val result: Result?
)
