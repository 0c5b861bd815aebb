/*
 * Shows a bottom sheet for changing or removing a delivery receiver, prefilled from its fragment
 * arguments. Text changes in the name and phone fields decide whether the edit button is enabled.
 * The edit and delete buttons pass the receiver id and the field text to the view model. When the
 * view model reports an edit or a deletion, the sheet pops itself off the navigation back stack,
 * and dismissing it posts an empty result under "EDIT_RECEIVER_KEY".
 */
package kz.lanvotia.mobile.screens.delivery.ui.receiver

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import bottomsheet.BindingBottomSheetFragment
import belnodex.ExpandableSheet
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentCheckoutDeliveryEditUserBinding
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import phoneformat.PhoneFormatter
import phoneinput.setupPhoneInput

class CheckoutDeliveryEditReceiverFragment
    : BindingBottomSheetFragment<FragmentCheckoutDeliveryEditUserBinding>(FragmentCheckoutDeliveryEditUserBinding::inflate),
  ExpandableSheet {

  // All three arguments are required: a missing key throws on first access, through the non-null
  // assertion.
  private val receiverName: String by lazy { requireArguments().getString("NAME")!! }
  private val receiverPhone: String by lazy { requireArguments().getString("PHONE")!! }
  private val receiverId: String by lazy { requireArguments().getString("RECEIVER_ID")!! }

  private val viewModel by viewModels<CheckoutReceiverViewModel>()

  override fun isExpanded() = true

  override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    with(binding!!) {
      name
        .editText
        .setText(receiverName)
      phone
        .editText
        .setText(receiverPhone)

      phone.editText.setupPhoneInput()

      name.editText.doAfterTextChanged { updateSubmitButton() }
      phone.editText.doAfterTextChanged { updateSubmitButton() }

      edit.setOnClickListener { editReceiver() }

      delete.setOnClickListener { deleteReceiver() }
      back.setOnClickListener { dismiss() }
    }
    // Both outcomes close the sheet by popping the back stack rather than by calling dismiss.
    viewModel.receiverEdited.observe(viewLifecycleOwner) { findNavController().popBackStack() }
    viewModel.receiverDeleted.observe(viewLifecycleOwner) { findNavController().popBackStack() }
  }

  override fun dismiss() {
    super.dismiss()
    // The result bundle is empty, so a listener learns only that the sheet was dismissed.
    setFragmentResult("EDIT_RECEIVER_KEY", bundleOf())
  }

  companion object {
    /**
     * The button is enabled only when both fields are non-blank and the normalized phone has
     * exactly 11 characters, so a 10-digit number keeps it disabled.
     */
    private fun CheckoutDeliveryEditReceiverFragment.updateSubmitButton() = binding!!.run {
      actionState(
        name.text.isNotBlank() &&
          phone.text.isNotBlank() &&
          // a complete phone number has 11 digits
          PhoneFormatter.normalize(phone.text).length == 11,
      )
    }

    private fun FragmentCheckoutDeliveryEditUserBinding.actionState(enabled: Boolean) =
      edit.setState(
        if (enabled) {
          PdsButton.State.Enabled
        } else {
          PdsButton.State.Disabled
        },
      )

    private fun CheckoutDeliveryEditReceiverFragment.editReceiver() =
      viewModel.run {
        // The raw field text is passed on; the phone is not normalized here.
        val firstName = binding!!.name.text
        val phone = binding!!.phone.text
        editReceiver(receiverId, firstName, phone)
      }

    private fun CheckoutDeliveryEditReceiverFragment.deleteReceiver() =
      viewModel.deleteReceiver(receiverId)
  }
}
