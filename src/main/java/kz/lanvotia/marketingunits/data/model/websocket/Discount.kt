/*
 * Nullable amount and percentage flag, read from and written to JSON by Moshi.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discount(
    val amount: Int?,
    val percentage: Boolean?
)
