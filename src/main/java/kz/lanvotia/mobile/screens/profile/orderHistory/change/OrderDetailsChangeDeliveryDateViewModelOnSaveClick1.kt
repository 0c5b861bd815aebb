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
import requests.ChangeDeliveryDateRequest
import result.ApiResult

/**
 * Sends the new date and slot for orderId. Success is reported to analytics and published as
 * updated order details. Failure shows an error snackbar.
 */
fun OrderDetailsChangeDeliveryDateViewModel.onSaveClick(date: Date, slot: DeliverySlotUi) {
    viewModelScope.launch {

        val request = ChangeDeliveryDateRequest(
            deliveryDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date),
            orderId = orderId,
            slotCode = slot.deliverySlotCode,
            slotStartStop = slot.deliverySlotStartStop
        )

        val result = changeDeliveryDateUseCase.orderRepository.changeDeliveryDate(request)

        if (result is ApiResult.Success) {
            deliveryAnalytics.onSubmit()
            val updatedOrder = UpdatedOrderDetailsUi(
                slot = slot.deliverySlotStartStop,
                date = date
            )

            // Only a successful change updates this flow, and the UI observes it.
            updatedOrderDetails.value = updatedOrder
        }

        if (result is ApiResult.Failure) {
            val message = parseErrorMessage(error = result)
            appManager.showSnackBar(
                msg = message,
                type = SnackBarType.ERROR
            )
        }
    }
}
