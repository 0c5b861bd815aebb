/*
 * Holds the status of one shipping group in an order, with a description and a signature; every
 * property is nullable and has no default.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShippingGroupsStatusesResponse(
    @Json(name = "order_id") val orderId: String?,
    @Json(name = "shipping_group_id") val shippingGroupId: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "signature") val signature: String?
)
