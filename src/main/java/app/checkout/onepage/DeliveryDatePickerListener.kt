/*
 * Takes a date chosen in the date picker and stores it on the delivery delegate of the checkout
 * fragment's view model. It then fires the delegate's action and runs delivery validation.
 */
package app.checkout.onepage

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment

class DeliveryDatePickerListener(
    private val fragment: OnePageCheckoutFragment
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Starts from the current moment, so the stored date keeps the present time of day. Only
        // the year, month and day are replaced.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val viewModel = fragment.onePageViewModel
        val date = calendar.time
        val delegate = viewModel.deliveryDelegate
        delegate.pendingDate = date
        delegate.pendingDateLiveData.value = date
        delegate.onAction()
        delegate.validateDelivery(viewModel)
    }
}
