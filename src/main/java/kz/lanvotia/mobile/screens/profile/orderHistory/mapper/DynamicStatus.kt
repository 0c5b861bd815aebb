/*
 * Pairs each order status string with a color resource and carries mutable title, description and
 * progress flags on every constant.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.mapper

import androidx.annotation.ColorRes
import kz.lanvotia.mobile.R

internal enum class DynamicStatus(
    val value: String,
    @ColorRes val colorId: Int,
) {

    /**
     * Cancelled, returned and refunded share one color, completed and UNDEFINED share another, and
     * all other statuses use a third.
     */
    ORDER_CREATED("order_created", R.color.pds_yellow_120),
    ORDER_ON_HOLD("order_on_hold", R.color.pds_yellow_120),
    ORDER_CONFIRMED("order_confirmed", R.color.pds_yellow_120),
    ORDER_CANCELLED("order_cancelled", R.color.pds_red_100),
    ORDER_RETURNED("order_returned", R.color.pds_red_100),
    ORDER_REFUNDED("order_refunded", R.color.pds_red_100),
    ORDER_ARRIVED("order_arrived", R.color.pds_yellow_120),
    ORDER_PICKING("order_picking", R.color.pds_yellow_120),
    ORDER_SHIPPED("order_shipped", R.color.pds_yellow_120),
    ORDER_ON_DELIVERY("order_on_delivery", R.color.pds_yellow_120),
    ORDER_COMPLETED("order_completed", R.color.pds_green_100),
    UNDEFINED("", R.color.pds_green_100),
    ORDER_READY_FOR_SHIPMENT("order_ready_for_shipment", R.color.pds_yellow_120),
    ORDER_PARTIALLY_DELIVERED("order_partially_delivered", R.color.pds_yellow_120);

    /**
     * Enum constants are single shared instances, so a value set here is seen by every reference
     * to that constant, not by one order alone.
     */
    var description: String = ""
    var title: String = ""
    var isCurrent: Boolean = false
    var isFinished: Boolean = false
}
