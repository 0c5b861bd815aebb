/*
 * Shows a bottom sheet listing delivery receivers and sends the chosen receiver's id back to the
 * caller under "SELECTED_RECEIVER_KEY". The view model owns the list, the enabled state of the
 * select button and the current selection in createdReceiverId. Adding a receiver opens a create
 * screen and editing opens an edit screen. Either screen's result triggers a reload, and a create
 * result may also replace the selection. The bottom sheet callback is attached when the dialog is
 * created and detached when the view is destroyed.
 */
package kz.lanvotia.mobile.screens.delivery.ui.receiver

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
import androidx.navigation.fragment.findNavController
import belnodex.ExpandableSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentCheckoutDeliveryUsersBinding
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.screens.delivery.ui.adapter.receiverAdapterDelegate
import app.core.BottomSheetFooterHelper
import sheets.BaseBindingFragment

class CheckoutDeliveryReceiverFragment : BaseBindingFragment<FragmentCheckoutDeliveryUsersBinding>(
    FragmentCheckoutDeliveryUsersBinding::inflate,
), ExpandableSheet {

    private val bottomSheetHelper = BottomSheetFooterHelper()

    private val viewModel: CheckoutReceiverViewModel by viewModels()

    override fun isExpanded() = true

    private val adapter = ListDelegationAdapter<List<Any>>(receiverAdapterDelegate())
    private val merchantType: MerchantType by lazy {
        // A missing argument reaches fromCode as an empty string rather than null.
        MerchantType.fromCode(arguments?.getString("MERCHANT_TYPE") ?: "")
    }
    private val selectedId: String? by lazy {
        arguments?.getString("SELECTED_RECEIVER_ID")
    }

    fun setupBottomSheet(
        bottomSheetDialog: BottomSheetDialog,
        footer: ViewGroup,
        windowManager: WindowManager,
        isExpanded: Boolean,
    ) {
        bottomSheetHelper.setupFooter(bottomSheetDialog, footer, windowManager, isExpanded)
    }

    /**
     * Posts an empty bundle under the same key, so a listener finds no "SELECTED_RECEIVER_ID"
     * after a plain dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        setFragmentResult("SELECTED_RECEIVER_KEY", bundleOf())
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Footer setup waits for the show listener, and binding.root is passed as the footer;
        // isExpanded() is always true here.
        dialog.setOnShowListener { setupBottomSheet(it as BottomSheetDialog, binding.root, requireActivity().windowManager, isExpanded()) }
        return (dialog as BottomSheetDialog).apply {
            // The same callback instance is removed in onDestroyView, so the add and the remove
            // must keep referring to one object.
            behavior.addBottomSheetCallback(bottomSheetHelper.bottomSheetCallback)
        }
    }

    override fun onDestroyView() {
        (dialog as BottomSheetDialog).behavior.removeBottomSheetCallback(bottomSheetHelper.bottomSheetCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            add.setOnClickListener {
                // The merchant code is forwarded as "merchantCode" so the create screen gets the
                // same merchant.
                findNavController().navigate(R.id.nav_checkout_delivery_create_user, bundleOf("merchantCode" to merchantType.code))
            }
            close.setOnClickListener { findNavController().popBackStack() }
            select.setOnClickListener {
                // The id can be null if nothing was ever selected or created.
                setFragmentResult("SELECTED_RECEIVER_KEY", bundleOf("SELECTED_RECEIVER_ID" to viewModel.createdReceiverId))
                findNavController().popBackStack()
            }
        }

        // When a created receiver's id comes back, it replaces the selection before the list
        // reloads.
        setFragmentResultListener("CREATE_RECEIVER_KEY") { _, bundle ->
            (bundle.getString("SELECTED_RECEIVER_ID"))?.let {
                viewModel.createdReceiverId = it
            }
            viewModel.loadAllReceivers()
        }
        // The edit result carries nothing used here; it only forces a reload.
        setFragmentResultListener("EDIT_RECEIVER_KEY") { _, _ ->
            viewModel.loadAllReceivers()
        }

        // A true value enables the select button and a false value disables it.
        viewModel.loading.observe(viewLifecycleOwner) { shouldEnable ->
            if (shouldEnable) binding.select.setState(PdsButton.State.Enabled)
            else binding.select.setState(PdsButton.State.Disabled)
        }
        viewModel.receivers.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            // The adapter is reattached on every emission, which rebinds the whole list.
            binding.address.adapter = adapter
        }
        viewModel.receiverEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                findNavController().navigate(
                    R.id.nav_checkout_delivery_edit_user, bundleOf(
                    "NAME" to it.title, "PHONE" to it.phone, "RECEIVER_ID" to it.id
                ))
            }
        }

        // The id from arguments is applied only here, after the result listeners are registered, and
        // only while the view model holds no selection; a receiver just created sets its own id
        // before reloading instead.
        if (viewModel.createdReceiverId == null) viewModel.createdReceiverId = selectedId
        // The first load runs after every listener and observer is in place.
        viewModel.loadAllReceivers()
    }
}
