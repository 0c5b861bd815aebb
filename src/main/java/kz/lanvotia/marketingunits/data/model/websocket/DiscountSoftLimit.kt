/*
 * Nullable amount and percentage flag, converted to JSON by Moshi.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountSoftLimit(
    val amount: Int?,
    val percentage: Boolean?
)
