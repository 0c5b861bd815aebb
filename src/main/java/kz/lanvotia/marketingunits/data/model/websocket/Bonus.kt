/*
 * Pairs an optional BonusX with an optional products string.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bonus(
    val bonus: BonusX?,
    val products: String?
)
