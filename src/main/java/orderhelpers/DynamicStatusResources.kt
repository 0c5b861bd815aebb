package orderhelpers

import androidx.annotation.StringRes
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus

/** The title of each order status as the order screens show it. */
object DynamicStatusResources {
    @StringRes
    internal fun getTitleRes(status: DynamicStatus): Int = when (status) {
        DynamicStatus.ORDER_CREATED -> R.string.order_status_created
        DynamicStatus.ORDER_ON_HOLD -> R.string.order_status_on_hold
        DynamicStatus.ORDER_CONFIRMED -> R.string.order_status_confirmed
        DynamicStatus.ORDER_CANCELLED -> R.string.order_status_cancelled
        DynamicStatus.ORDER_RETURNED -> R.string.order_status_returned
        DynamicStatus.ORDER_REFUNDED -> R.string.order_status_refunded
        DynamicStatus.ORDER_ARRIVED -> R.string.order_status_arrived
        DynamicStatus.ORDER_PICKING -> R.string.order_status_picking
        DynamicStatus.ORDER_SHIPPED -> R.string.order_status_shipped
        DynamicStatus.ORDER_ON_DELIVERY -> R.string.order_status_on_delivery
        DynamicStatus.ORDER_COMPLETED -> R.string.order_status_completed
        DynamicStatus.UNDEFINED -> R.string.order_status_undefined
        DynamicStatus.ORDER_READY_FOR_SHIPMENT -> R.string.order_status_ready_for_shipment
        DynamicStatus.ORDER_PARTIALLY_DELIVERED -> R.string.order_status_partially_delivered
    }
}
