/*
 * Shows a non-cancelable bottom sheet where the user picks one payment provider and returns that
 * provider's code to a caller-supplied callback. `show` fills the provider list and the callback
 * on a new instance before showing it, and `onViewCreated` reads both fields to build the list.
 * Only visible categories are listed.
 */
package kz.lanvotia.mobile.screens.checkout.profile.epay

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.SelectEpayProviderBottomSheetDialogFragmentBinding
import logging.DebugLogger
import payment.Category
import selection.SelectableItem
import selection.SelectableListAdapter

class SelectEpayProviderDialogFragment: BottomSheetDialogFragment(R.layout.select_epay_provider_bottom_sheet_dialog_fragment) {
    private val binding by viewBinding(SelectEpayProviderBottomSheetDialogFragmentBinding::bind)
    private var providers: List<SelectableItem>? = null
    private var onProviderSelected: ((String)-> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.logFragment(this)
        // Back press and outside taps do not close the sheet, so only the close icon or the
        // continue button dismisses it.
        isCancelable = false
        val items = providers
        // With a null or empty list the sheet dismisses itself at once, and no adapter or click
        // listeners are set.
        if (!items.isNullOrEmpty()) {
            // The first provider is preselected until the user picks another one.
            var selectedItem = items.first()
            // The adapter callback reassigns the captured local, so the continue listener always
            // reads the latest pick.
            binding.epayMethodsRecycler.adapter = SelectableListAdapter(items) { selectedItem = it }
            binding.closeImageview.setOnClickListener { dismiss() }
            binding.continueButton.setOnClickListener {
                // A provider with a null code reaches the callback as an empty string; the close
                // icon never invokes the callback.
                onProviderSelected?.invoke(selectedItem.code.orEmpty())
                dismiss()
            }
        } else dismissAllowingStateLoss()
    }

    companion object {
        fun show(fragment: Fragment, pMethods: List<Category>, onSelect: (String) -> Unit) {
            SelectEpayProviderDialogFragment().apply {
                this@apply.onProviderSelected = onSelect
                // Order is kept: three categories with the second hidden give two rows, and the
                // first of them is preselected.
                this@apply.providers = pMethods
                    .filter { it.visible }
                    .map { SelectableItem(
                        it.name,
                        it.code,
                        it.image
                    ) }
            }.show(fragment.parentFragmentManager, fragment.tag)
        }
    }
}
