package kz.lanvotia.mobile.technoinstallments.data.models

import jq.f_2
import jq.j_2

/**
 * city and orderNumber have defaults; the adapter tracks which of them were present.
 */
@j_2(generateAdapter = true)
class SyraRenOrderDetails(
    @f_2(name = "city") val city: String? = null,
    @f_2(name = "delivery") val delivery: SyraRenDeliveryDetails?,
    @f_2(name = "goods") val goods: List<SyraRenGood>?,
    @f_2(name = "orderNumber") val orderNumber: String? = null,
    @f_2(name = "totalSum") val totalSum: Int?
)
