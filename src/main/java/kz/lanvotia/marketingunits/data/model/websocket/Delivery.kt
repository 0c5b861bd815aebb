/*
 * Holds one nullable types string read from the JSON key types.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Delivery(
    val types: String?,
)
