package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import jq.Json
import jq.JsonClass

/**
 * Both fields are required; the adapter throws if either key is absent or null.
 */
@JsonClass(generateAdapter = true)
class ReceiverCreateRequest(
    @Json(name = "firstname") val firstName: String,
    @Json(name = "phone") val phone: String,
)
