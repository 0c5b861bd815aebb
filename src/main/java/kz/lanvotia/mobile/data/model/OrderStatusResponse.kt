/*
 * Order status payload: the current status, a list of status entries and statuses per shipping
 * group. Only currentStatus has a default, so the two lists must always be passed.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderStatusResponse(
    @Json(name = "status")
    val currentStatus: String? = null,

    @Json(name = "statuses")
    val statusGraph: List<StatusItem>?,

    @Json(name = "shipping_group_statuses")
    val shippingGroupStatuses: List<ShippingGroupsStatusesResponse>?
)
