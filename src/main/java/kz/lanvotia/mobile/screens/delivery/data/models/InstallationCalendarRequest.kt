package kz.lanvotia.mobile.screens.delivery.data.models

import json.Json
import json.JsonClass

/**
 * Request body; a null skus list is allowed and is written as JSON null.
 */
@JsonClass(generateAdapter = true)
class InstallationCalendarRequest(
    @Json(name = "skus")
    val skus: List<InstallationCalendarSku>?,
)
