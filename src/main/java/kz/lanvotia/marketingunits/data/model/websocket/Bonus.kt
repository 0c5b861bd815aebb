package kz.lanvotia.marketingunits.data.model.websocket

import jq.j_2

/**
 * Both fields are nullable, so an empty object parses to Bonus(null, null).
 */
@j_2(generateAdapter = true)
data class Bonus(
    val bonus: BonusX?,
    val products: String?
)
