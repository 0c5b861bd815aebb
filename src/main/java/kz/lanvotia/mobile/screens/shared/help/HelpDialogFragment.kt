/*
 * Shows a cancelable bottom-sheet help dialog whose header and info text start empty, with a close
 * button that dismisses it.
 */
package kz.lanvotia.mobile.screens.shared.help

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.lanvotia.mobile.databinding.HelpSharedBottomSheetDialogFragmentBinding
import logging.DebugLogger

class HelpDialogFragment : BottomSheetDialogFragment() {

    /**
     * The binding is built from the fragment's view, so it can only be read while that view
     * exists, for example from onViewCreated on.
     */
    private val binding by viewBinding(HelpSharedBottomSheetDialogFragmentBinding::bind)

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.attach(this)
        isCancelable = true
        // Setting the text to null leaves both text views showing empty text.
        binding.infoTextview.text = null
        binding.headerTextview.text = null
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}
