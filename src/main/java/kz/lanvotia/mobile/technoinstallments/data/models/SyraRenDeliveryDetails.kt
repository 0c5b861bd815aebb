/*
 * Moshi model for delivery details; address and type are nullable, so absent keys read as null.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyraRenDeliveryDetails(
    @Json(name = "address") val address: String?,
    @Json(name = "type") val type: String?,
)
