/*
 * Holds a chosen promotion id and its rules, which default to null.
 */
package kz.lanvotia.domain.models.preorder

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChosenPromotion(
    val id: String?,
    val rules: List<Rule>? = null
)
