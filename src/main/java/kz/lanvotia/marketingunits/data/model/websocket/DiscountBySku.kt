/*
 * Nullable active flag and products string, mapped to JSON by Moshi.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountBySku(
    val active: Boolean?,
    val products: String?
)
