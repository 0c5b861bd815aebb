/*
 * Pairs a rule id with a nullable list of ChosenProduct values read from chosen_products.
 */
package kz.lanvotia.domain.models.preorder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.ChosenProduct

@JsonClass(generateAdapter = true)
data class Rule(
    @Json(name = "chosen_products")
    val chosenProducts: List<ChosenProduct>?,
    @Json(name = "id")
    val id: String?
)
