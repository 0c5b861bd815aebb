/*
 * Holds one optional flag read from the "sync_with_promocodes" JSON key.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Integrations(
    @Json(name = "sync_with_promocodes") val syncWithPromocodes: Boolean?,
)
