/*
 * Response body holding a required list of Installations under the capitalised JSON key
 * Installations.
 */
package kz.lanvotia.mobile.screens.delivery.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstallationCalendarResponse(
    @Json(name = "Installations")
    val installations: List<Installations>,
)
