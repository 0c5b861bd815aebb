/*
 * Applies a picked delivery date in one of two ways. If the delivery delegate holds pickup info,
 * it re-marks which dated entries of the pickup group are chosen and republishes the groups.
 * Otherwise it passes the date to the delegate's own apply and filter steps. In both cases it then
 * reports the merchant to analytics.
 */
package app.checkout.onepage

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.ui.utils.extensions.dayOfMonth
import kz.lanvotia.ui.utils.extensions.monthIndex

class DeliveryDateSetListener(
    private val calendar: Calendar,
    private val fragment: OnePageCheckoutFragment
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Changes the calendar passed in rather than a fresh one, so that calendar's time of day
        // goes into the date and the caller sees the new fields.
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val date = calendar.time
        val viewModel = fragment.onePageViewModel
        val delegate = viewModel.deliveryDelegate
        val pickup = delegate.pickupInfo

        if (pickup != null) {
            val groups = delegate.deliveryGroupsView.value
            // Only the group whose id equals the pickup id is rebuilt. An entry is matched by
            // month index and day of month alone, so the year is ignored. A matched entry keeps
            // its inner slots unchanged, while every unmatched entry and all of its inner slots
            // are set to unchosen.
            val i = groups?.map { group ->
                if (pickup.id == group.id) { // Pickup
                    return@map group.copy(delivery = group.delivery.map { slot ->
                        if (
                            slot.date.monthIndex() == date.monthIndex() &&
                            slot.date.dayOfMonth() == date.dayOfMonth()
                        ) {
                            return@map slot.copy(isChosen = true)
                        } else return@map slot.copy(
                            slots = slot.slots.map {
                                return@map it.copy(isChosen = false)
                            },
                            isChosen = false,
                        )
                    })
                }
                return@map group
            }

            // When the view value is null, the mapping gives null and null is posted.
            delegate.deliveryGroupsLiveData.value = i
        } else { // Other Delivery
            delegate.applyDeliveryDate(viewModel, date)
            delegate.filterSlotsByDate(viewModel, date)
        }

        // When navArgs has no merchant code, an empty code is passed to fromCode.
        fragment.deliveryAnalytics
            .onMerchantSelected(MerchantType.fromCode(fragment.navArgs.merchantCode ?: ""))


    }
}
