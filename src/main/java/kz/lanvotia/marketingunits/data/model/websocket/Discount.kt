package kz.lanvotia.marketingunits.data.model.websocket

import jq.JsonClass

/**
 * Every field is nullable, so a payload missing either key still parses.
 */
@JsonClass(generateAdapter = true)
data class Discount(
    val amount: Int?,
    val percentage: Boolean?
)
