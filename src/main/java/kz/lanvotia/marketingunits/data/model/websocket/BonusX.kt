package kz.lanvotia.marketingunits.data.model.websocket

import jq.j_2

/**
 * amount and percentage are both optional; absence of either is represented as null.
 */
@j_2(generateAdapter = true)
data class BonusX(
    val amount: Int?,
    val percentage: Boolean?
)
