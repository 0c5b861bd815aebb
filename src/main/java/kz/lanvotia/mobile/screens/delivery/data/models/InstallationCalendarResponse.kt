package kz.lanvotia.mobile.screens.delivery.data.models

import json.Json
import json.JsonClass

/**
 * Response body; the "Installations" key is capitalised and required.
 */
@JsonClass(generateAdapter = true)
class InstallationCalendarResponse(
    @Json(name = "Installations")
    val installations: List<Installations>,
)
