package kz.lanvotia.broker.data.flagr.model

import json.Json
import json.JsonClass

/**
 * Both fields are nullable, so any response object parses, even an empty one.
 */
@JsonClass(generateAdapter = true)
data class FlagrResponse(

    @Json(name = "flagKey")
    val flagKey: String?,

    @Json(name = "variantID")
    val variantId: Int?

)
