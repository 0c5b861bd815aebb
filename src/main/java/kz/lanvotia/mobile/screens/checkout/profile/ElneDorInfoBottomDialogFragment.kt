/*
 * Shows a bottom sheet that can only be closed through its two buttons. The close text dismisses
 * it with no result, while the continue button first posts result true under "elneDorInfoKey" and
 * then dismisses.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import base.BaseBottomSheetDialogFragment
import kz.lanvotia.mobile.databinding.ElneDorInfoBinding
import logging.DebugLogger

class ElneDorInfoBottomDialogFragment :
    BaseBottomSheetDialogFragment<ElneDorInfoBinding>(ElneDorInfoBinding::inflate) {

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        DebugLogger.log(this)

        // Turning off cancelling blocks dismissal by back press or by tapping outside the sheet.
        isCancelable = false

        binding.tvClose.setOnClickListener {
            dismiss()
        }

        binding.buttonContinue.setOnClickListener {
            setFragmentResult("elneDorInfoKey", bundleOf("result" to true))
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
