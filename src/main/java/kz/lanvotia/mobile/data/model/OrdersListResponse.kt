/*
 * Holds a list of orders and a count, each null unless the JSON supplies it.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonClass
import kz.lanvotia.cart.data.models.order.OrderResponse

@JsonClass(generateAdapter = true)
data class OrdersListResponse(
    val orders: List<OrderResponse>? = null,
    val count: Int? = null
)
