/*
 * Loads the days and slots the order can move to and seeds the view model with them. It sends the
 * order's products, total and current delivery date to the delivery repository. On success it
 * records the first and last offered days, refills the day list, then stores the order id, current
 * date and shipping; on any other result nothing changes.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.change

import androidx.lifecycle.viewModelScope
import app.checkout2.OrderSummary
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.screens.delivery.domain.models.AvailableSlotsByDays
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsChangeDeliveryParam
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsShippingUi
import kz.lanvotia.ui.utils.extensions.parseDate
import kz.lanvotia.ui.utils.extensions.parseIsoDate
import result.ApiResult

fun OrderDetailsChangeDeliveryDateViewModel.onCreate(
    shipping: OrderDetailsShippingUi.OrderShipping,
    deliveryParam: OrderDetailsChangeDeliveryParam,
    orderId: String,
) {
    viewModelScope.launch {

        val products = deliveryParam.products.map {
            OrderSummary.ProductLine(
                merchant = it.merchant,
                sku = it.sku
            )
        }

        // The current delivery date goes out as previousDeliveryDate; an absent date is parsed
        // from an empty string.
        val date = shipping.date.orEmpty().parseDate()

        val orderSummary = OrderSummary(
            products = ArrayList(products),
            grandTotalSum = deliveryParam.grandTotalSum,
            previousDeliveryDate = date
        )

        val result = deliveryRepository.reschedule(orderSummary)

        if (result is ApiResult.Success) {

            with(result.data) {
                // The first and last entries of the reply bound the range of offered days.
                lastDate = slots.lastOrNull()?.date.orEmpty().parseIsoDate()
                firstDate = slots.firstOrNull()?.date.orEmpty().parseIsoDate()

                // Clearing first means a repeated onCreate replaces the days rather than adding to
                // them.
                availableSlotsByDays.clear()
                availableSlotsByDays.addAll(
                    result.data.slots.map { day ->
                        AvailableSlotsByDays(
                            date = day.date,
                            slots = day.slots.map { slot ->
                                SlotTime(
                                    value = slot.slotCode,
                                    label = slot.slotStartStop
                                )
                            }
                        )
                    }
                )
            }

            // orderId is set only here, so after a failed load it keeps its empty default.
            this@onCreate.orderId = orderId

            val selectedDate = shipping.date.orEmpty().parseDate()
            // Set after the list is filled so the slots flow recomputes with the new days.
            this@onCreate.selectedDate.value = selectedDate

            this@onCreate.shipping = shipping
        }
    }
}
