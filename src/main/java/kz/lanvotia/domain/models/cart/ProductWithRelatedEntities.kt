/*
 * Declares a rule with an id and optional chosen products, each having availability, sku and type;
 * here sku and type are non-null.
 */
package kz.lanvotia.domain.models.cart

import com.squareup.moshi.Json

class ProductWithRelatedEntities {
	data class Rule (
		@Json(name = "chosen_products") val chosenProducts: List<ChosenProductV2>?,
		val id: String
	)

	data class ChosenProductV2(
		@Json(name = "is_available") val isAvailable: Boolean?,
		val sku: String,
		val type: String
	)
}
