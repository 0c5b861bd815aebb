package kz.lanvotia.marketingunits.data.model

import jq.f_2
import jq.j_2

/**
 * Both fields are nullable, so an absent "amount" or "percentage" key gives null.
 */
@j_2(generateAdapter = true)
class XBonusResponse(
    @f_2(name = "amount") val amount: Int?,
    @f_2(name = "percentage") val percentage: Boolean?,
)
