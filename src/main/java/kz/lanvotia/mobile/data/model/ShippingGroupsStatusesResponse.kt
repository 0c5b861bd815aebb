package kz.lanvotia.mobile.data.model

import jq.f_2
import jq.j_2

/**
 * No parameter has a default, so every value is passed explicitly and a missing key simply becomes
 * null.
 */
@j_2(generateAdapter = true)
class ShippingGroupsStatusesResponse(
    @f_2(name = "order_id") val orderId: String?,
    @f_2(name = "shipping_group_id") val shippingGroupId: String?,
    @f_2(name = "status") val status: String?,
    @f_2(name = "description") val description: String?,
    @f_2(name = "signature") val signature: String?
)
