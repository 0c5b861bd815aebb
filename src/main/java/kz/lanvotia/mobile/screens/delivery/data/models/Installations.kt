/*
 * Holds the date strings that a JSON object lists under the key excluded_dates.
 */
package kz.lanvotia.mobile.screens.delivery.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Installations(
    @Json(name = "excluded_dates")
    val excludedDates: List<String>,
)
