/*
 * Request body with one nullable list of SKU entries, read from and written to the JSON key skus.
 */
package kz.lanvotia.mobile.screens.delivery.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstallationCalendarRequest(
    @Json(name = "skus")
    val skus: List<InstallationCalendarSku>?,
)
