/*
 * Wraps a Payload together with its own type string; both are nullable and separate from Payload's
 * type.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationEventPromoCode(
    @Json(name = "payload") val payload: Payload?,
    @Json(name = "type") val type: String?
)
