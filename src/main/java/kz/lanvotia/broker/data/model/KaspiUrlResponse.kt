package kz.lanvotia.broker.data.model

import json.Json
import json.JsonClass

/**
 * The link field may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class KaspiUrlResponse(

    @Json(name = "link")
    val link: String?

)
