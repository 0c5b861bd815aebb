/*
 * Wraps the inventory list, which, unlike the other models, is non-null, so the JSON must supply
 * it.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetInventoryResponse(
    val inventory: List<Inventory>,
)
