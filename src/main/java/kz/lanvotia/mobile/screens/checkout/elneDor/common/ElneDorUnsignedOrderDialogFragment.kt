package kz.lanvotia.mobile.screens.checkout.elneDor.common

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import kz.lanvotia.mobile.R

/** Tells of an installment order not signed yet; its OK runs [callback]. */
class ElneDorUnsignedOrderDialogFragment : DialogFragment() {
    var callback: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.elnedor_unsigned_order)
        .setPositiveButton(android.R.string.ok) { _, _ -> callback() }
        .create()
}
