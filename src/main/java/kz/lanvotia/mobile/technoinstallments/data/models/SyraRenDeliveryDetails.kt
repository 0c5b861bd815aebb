package kz.lanvotia.mobile.technoinstallments.data.models

import jq.f_2
import jq.j_2

/**
 * Both fields are nullable, so a JSON object that lacks either key still parses.
 */
@j_2(generateAdapter = true)
class SyraRenDeliveryDetails(
    @f_2(name = "address") val address: String?,
    @f_2(name = "type") val type: String?,
)
