/*
 * Nullable active flag and products string, converted to JSON by Moshi.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FixPrice(
    val active: Boolean?,
    val products: String?
)
