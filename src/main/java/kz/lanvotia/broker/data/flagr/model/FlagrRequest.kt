/*
 * Request body carrying a session identifier and a numeric flag ID, serialized under the JSON keys
 * entityID and flagID.
 */
package kz.lanvotia.broker.data.flagr.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlagrRequest(

    @Json(name = "entityID")
    val sessionId: String,

    @Json(name = "flagID")
    val flagId: Int

)
