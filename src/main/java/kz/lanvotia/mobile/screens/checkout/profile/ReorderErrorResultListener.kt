/*
 * Answers any fragment result, whatever its key or bundle, by showing a reorder-error status sheet
 * on the parent fragment manager under the tag "popup". The sheet has a warning icon, a red header
 * and a close button.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.orderHistory.StatusBottomSheet

class ReorderErrorResultListener(private val fragment: CheckoutResultFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val builder: StatusBottomSheet.Builder = StatusBottomSheet.Builder()
        builder.headerText = fragment.requireContext().getString(R.string.reorder_error_header)
        builder.messageText = fragment.requireContext().getString(R.string.reorder_error_message)
        builder.headerStartIntRes = R.drawable.ic_warning
        builder.headerColor = ContextCompat.getColor(fragment.requireContext(), R.color.pds_red_100)
        builder.buttonText = fragment.requireContext().getString(R.string.button_close)
        // The button listener is empty, so pressing it adds no action of its own.
        builder.listener = { }
        builder.build().show(fragment.getParentFragmentManager(), "popup")
    }
}
