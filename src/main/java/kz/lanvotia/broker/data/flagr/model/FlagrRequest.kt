package kz.lanvotia.broker.data.flagr.model

import json.Json
import json.JsonClass

/**
 * Wire names differ from property names: entityID carries sessionId, flagID carries flagId.
 */
@JsonClass(generateAdapter = true)
data class FlagrRequest(

    @Json(name = "entityID")
    val sessionId: String,

    @Json(name = "flagID")
    val flagId: Int

)
