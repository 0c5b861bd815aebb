package kz.lanvotia.mobile.screens.profile.orderHistory

import android.content.Context
import catalog.isDigital
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsShippingUi
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import kz.lanvotia.ui.utils.extensions.parseIsoDate

/** Statuses after which an order's delivery no longer moves (no slot, no calendar, no change). */
private val finishedStatuses = setOf("order_completed", "order_cancelled", "order_returned", "order_refunded")

/**
 * The order's shipping block as its details show it: the kind of shipping, its day (the order's
 * shipping time written as the page's status line writes it) and slot, the pickup point or delivery address.
 */
internal fun OrderEntity.toShippingUi(context: Context): OrderDetailsShippingUi {
    val shipping = shipping
    val address = shipping?.delivery?.address
    return OrderDetailsShippingUi(
        hasOnlyDigitalProducts = shipping == null || products?.all { it.isDigital } == true,
        shipping = OrderDetailsShippingUi.OrderShipping(
            type = shipping?.type.orEmpty(),
            date = shipping?.shippingTime?.parseIsoDate()?.formatReadableDay(context),
            slotTime = shipping?.shippingTimeLabel ?: shipping?.slot.orEmpty(),
            fastDeliveryTrackingNumber = shipping?.deliveryTrackingNumber,
        ),
        isOrderFinished = status in finishedStatuses,
        pickup = OrderDetailsShippingUi.OrderPickup(
            name = shipping?.pickup?.name.orEmpty(),
            address = shipping?.pickup?.address.orEmpty(),
        ),
        address = if (address == null) OrderDetailsShippingUi.OrderAddress.EMPTY else OrderDetailsShippingUi.OrderAddress(
            city = address.city.orEmpty(),
            street = address.street.orEmpty(),
            house = address.house.orEmpty(),
            apartment = address.apartment.orEmpty(),
            floor = address.floor.orEmpty(),
        ),
        isSplitDelivery = (shippingGroups?.size ?: 0) > 1,
    )
}

/** An order's title from its label and number ("Order 40001"). */
object OrderTitleFormatter {
    fun format(orderId: String?, label: String): String = listOfNotNull(label, orderId).joinToString(" ")
}
