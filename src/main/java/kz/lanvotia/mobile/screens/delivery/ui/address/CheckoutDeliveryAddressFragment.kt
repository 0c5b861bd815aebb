/*
 * Shows the user's delivery addresses in a bottom-sheet dialog, lets them open the
 * address-creation sheet, and hands the chosen address id back to the caller as a fragment result.
 * Arguments supply the preselected id and the merchant type. The view model holds the current
 * choice and loads the list, which an observer pushes into a delegation adapter. A result listener
 * reloads the list after an address is created, and the footer helper's sheet callback is added
 * when the dialog is built and removed when the view is destroyed.
 */
package kz.lanvotia.mobile.screens.delivery.ui.address

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.core.ErrorHandler
import bottomsheet.BottomSheetShowListener
import bottomsheet.CartState
import belnodex.ExpandableSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentCheckoutDeliveryAddressBinding
import kz.lanvotia.mobile.screens.delivery.ui.adapter.addressAdapterDelegate
import app.core.BottomSheetFooterHelper

class CheckoutDeliveryAddressFragment :
    CartState<FragmentCheckoutDeliveryAddressBinding>(FragmentCheckoutDeliveryAddressBinding::inflate),
    ExpandableSheet {

    override fun isExpanded() = true

    private val viewModel: CheckoutDeliveryAddressViewModel by viewModels()
    private val bottomSheetHelper = BottomSheetFooterHelper()

    private val addressAdapter = ListDelegationAdapter<List<Any>>(addressAdapterDelegate())

    /**
     * Read once from the arguments; it is null when there are no arguments or the key is missing,
     * and then nothing is preselected.
     */
    private val selectedId: String? by lazy {
        arguments?.getString("SELECTED_ADDRESS_ID")
    }

    /**
     * A missing argument is turned into an empty string before it reaches MerchantType.fromCode,
     * so the lookup never gets null.
     */
    private val merchantType: MerchantType by lazy {
        val value = arguments?.getString(KEY_MERCHANT_TYPE).orEmpty()
        MerchantType.fromCode(value)
    }

    companion object {
        const val KEY_MERCHANT_TYPE = "MERCHANT_TYPE"
    }

    /**
     * Passes straight through to the footer helper, which owns both the footer layout and the
     * sheet callback registered below.
     */
    fun setupFooter(
        bottomSheetDialog: BottomSheetDialog,
        footer: ViewGroup,
        windowManager: WindowManager,
        expanded: Boolean
    ) {
        bottomSheetHelper.setupFooter(bottomSheetDialog, footer, windowManager, expanded)
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast below relies on the superclass building a BottomSheetDialog; any other
            // dialog type would throw here.
            setOnShowListener(BottomSheetShowListener(this@CheckoutDeliveryAddressFragment))
            (this as BottomSheetDialog).behavior.addBottomSheetCallback(bottomSheetHelper.bottomSheetCallback)
        }
    }

    /**
     * Unregisters the callback added in onCreateDialog, so the sheet behavior stops calling into
     * the helper once the view is gone.
     */
    override fun onDestroyView() {
        (dialog as BottomSheetDialog).behavior.removeBottomSheetCallback(bottomSheetHelper.bottomSheetCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.add.setOnClickListener {
            CheckoutCreateDeliveryAddressFragment.show(
                fragmentManager = parentFragmentManager,
                merchantType = merchantType
            )
        }

        binding.close.setOnClickListener {
            dismiss()
        }

        // Tapping Select with no chosen address does nothing and leaves the sheet open; otherwise
        // it posts the id under the composer's response key and then closes.
        binding.select.setOnClickListener {
            val selectedAddressId = viewModel.selectedId
            if (selectedAddressId != null) {
                setFragmentResult(
                    CheckoutDeliveryAddressComposer.KEY_RESPONSE_ADDRESS,
                    bundleOf(CheckoutDeliveryAddressComposer.KEY_SELECTED_ADDRESS_ID to selectedAddressId)
                )
                dismiss()
            }
        }

        initObservers()

        initResultListener()
        // This seeds the view model with the id passed in arguments before loading, so the list
        // can mark it as selected. On recreation it runs only when the view model holds no choice,
        // so a choice kept in the view model is not overwritten.
        if (savedInstanceState == null || viewModel.selectedId == null) viewModel.selectedId = selectedId
        // Runs on every view creation, including after recreation, so the list is always fetched
        // fresh.
        viewModel.loadAllAddresses()
    }

    private fun initObservers() {
        viewModel.addresses.observe(viewLifecycleOwner) {
            // Each emission replaces all items and reattaches the adapter, so the whole list is
            // rebound.
            addressAdapter.items = it
            binding.address.adapter = addressAdapter
        }
        viewModel.error.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { ErrorHandler.showError(this, it) }
        }
    }

    // Reloads the address list once a new address has been created.
    private fun initResultListener() {
        // The key must match the one the creation sheet sends; the result bundle itself is
        // ignored.
        setFragmentResultListener("CREATE_ADDRESS_KEY") { _, _ ->
            viewModel.loadAllAddresses()
        }
    }
}
