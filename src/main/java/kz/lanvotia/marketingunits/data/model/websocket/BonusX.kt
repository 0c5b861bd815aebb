/*
 * Holds an optional integer amount and an optional percentage flag.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonusX(
    val amount: Int?,
    val percentage: Boolean?
)
