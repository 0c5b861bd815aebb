package kz.lanvotia.mobile.screens.delivery.ui.receiver

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import belnodex.ExpandableSheet
import bottomsheet.BindingBottomSheetFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentCheckoutDeliveryCreateUserBinding
import phoneinput.setupPhoneInput

/**
 * The new receiver's form at checkout (the receivers' Add): its name and phone are saved at the
 * store, and the new receiver's id answers CREATE_RECEIVER_KEY, so the receivers' list selects it.
 */
class CheckoutDeliveryCreateReceiverFragment :
    BindingBottomSheetFragment<FragmentCheckoutDeliveryCreateUserBinding>(FragmentCheckoutDeliveryCreateUserBinding::inflate),
    ExpandableSheet {

    val viewModel by viewModels<CheckoutReceiverViewModel>()

    /** AppFragmentInjector hands the form the delivery analytics; it reports nothing through them. */
    lateinit var deliveryAnalytics: analytics2.DeliveryAnalytics

    override fun isExpanded() = true

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phone.editText.setupPhoneInput()
        binding.create.setOnClickListener { onReceiverClick(this) }
        binding.back.setOnClickListener { findNavController().popBackStack() }
        viewModel.receiverCreated.observe(viewLifecycleOwner) {
            setFragmentResult("CREATE_RECEIVER_KEY", bundleOf("SELECTED_RECEIVER_ID" to viewModel.createdReceiverId))
            findNavController().popBackStack()
        }
    }

    companion object {
        /** The form's create button: the typed name and phone go to the store. */
        fun onReceiverClick(fragment: CheckoutDeliveryCreateReceiverFragment) = with(fragment.binding) {
            fragment.viewModel.createReceiver(name.text, phone.text)
        }
    }
}
