package dialogs

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.orderHistory.StatusBottomSheet

/**
 * The receipt error sheet: [message] (the text a payment's action carries, as for an ePay card
 * order) under the receipt error header, or the receipt error text when there is none.
 */
fun Fragment.showReceiptErrorDialog(message: String? = null) {
    val context = requireContext()
    StatusBottomSheet.Builder()
        .headerText(context.getString(R.string.receipt_error_header))
        .messageText(message ?: context.getString(R.string.receipt_error_message))
        .headerStartIntRes(R.drawable.ic_warning)
        .headerColor(ContextCompat.getColor(context, R.color.pds_red_100))
        .buttonText(context.getString(R.string.button_close))
        .listener { dismiss() }
        .build()
        .show(parentFragmentManager, "popup")
}
