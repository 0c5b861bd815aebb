/*
 * city and orderNumber default to null when their JSON keys are absent; delivery, goods and
 * totalSum have no defaults.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyraRenOrderDetails(
    @Json(name = "city") val city: String? = null,
    @Json(name = "delivery") val delivery: SyraRenDeliveryDetails?,
    @Json(name = "goods") val goods: List<SyraRenGood>?,
    @Json(name = "orderNumber") val orderNumber: String? = null,
    @Json(name = "totalSum") val totalSum: Int?
)
