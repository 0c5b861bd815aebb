/*
 * Wraps the one required string referenceId, read from JSON by a generated Moshi adapter.
 */
package kz.lanvotia.mobile.broker.model.online

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrokerOnlineOrderResponse(
    @Json(name = "referenceId")
    val referenceId: String
)
