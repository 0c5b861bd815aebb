package kz.lanvotia.mobile.screens.delivery.data.models

import json.Json
import json.JsonClass

/**
 * Every installation entry must carry an "excluded_dates" list, which may be empty.
 */
@JsonClass(generateAdapter = true)
class Installations(
    @Json(name = "excluded_dates")
    val excludedDates: List<String>,
)
