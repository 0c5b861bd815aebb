/*
 * Sends the chosen date and slot as a reschedule request for the stored order, then reports the
 * outcome. Success fires the submit callback and publishes the new date and slot label; failure
 * shows an error snackbar.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.change

import androidx.lifecycle.viewModelScope
import deliveryslots.DeliverySlotUi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.UpdatedOrderDetailsUi
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import reschedule.RescheduleParams
import result.ApiResult

fun OrderDetailsChangeDeliveryDateViewModel.onSaveClick(date: Date, slot: DeliverySlotUi) {
    viewModelScope.launch {

        // The date is sent in zero-padded yyyy-MM-dd form, formatted with the device's default
        // locale.
        val request = RescheduleParams(
            date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date),
            orderId = orderId,
            slotCode = slot.slotCode,
            slotTime = slot.slotStartStop
        )

        val result = changeDeliveryDateUseCase.orderRepository.reschedule(request)

        if (result is ApiResult.Success) {
            deliveryAnalytics.onSubmit()
            val updatedOrder = UpdatedOrderDetailsUi(
                slotTime = slot.slotStartStop,
                date = date
            )

            updatedOrderDetails.value = updatedOrder
        }

        // A result that is neither Success nor Failure leaves the screen unchanged.
        if (result is ApiResult.Failure) {
            val message = result.parseErrorMessage()
            appManager.showSnackBar(
                text = message,
                type = SnackBarType.ERROR
            )
        }
    }
}
