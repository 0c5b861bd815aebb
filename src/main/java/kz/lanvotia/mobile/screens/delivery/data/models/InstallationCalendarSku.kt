/*
 * One request entry that pairs an SKU string with a quantity; either may be absent or null.
 */
package kz.lanvotia.mobile.screens.delivery.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstallationCalendarSku(
    @Json(name = "sku")
    val sku: String?,
    @Json(name = "quantity")
    val quantity: Int?,
)
