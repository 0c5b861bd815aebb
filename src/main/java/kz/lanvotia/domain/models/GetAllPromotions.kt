/*
 * Holds an optional list of PromotionRules under the JSON name rules.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAllPromotions(
    val rules: List<PromotionRules>?
)
