/*
 * Holds delivery-group data decoded from JSON: four nullable dates plus product and slot lists.
 * When their keys are absent, the two lists fall back to empty lists.
 */
package kz.lanvotia.domain.models.inventory

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeliveryGroupsResponse(
    @Json(name = "min_date")
    val minDate: Date?,
    @Json(name = "max_date")
    val maxDate: Date?,
    @Json(name = "min_date_global")
    val minGlobalDate: Date?,
    @Json(name = "max_date_global")
    val maxGlobalDate: Date?,
    @Json(name = "products")
    val products: List<ShippingGroupsProductsResponse>? = listOf(),
    @Json(name = "slots")
    val slots: List<SlotsResponse>? = listOf()
)
