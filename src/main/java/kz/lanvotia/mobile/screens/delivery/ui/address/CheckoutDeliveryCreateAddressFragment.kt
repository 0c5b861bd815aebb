/*
 * Shows a bottom-sheet form where the user types an apartment, floor, street and house number, and
 * submits them to the view model as a new delivery address. Text watchers are given the fragment,
 * and the create button is enabled only while street and house are filled in. The view model
 * reports three things as one-shot events: whether a map is available, that the address was
 * created (which triggers an analytics call and closes the screen), and errors.
 */
package kz.lanvotia.mobile.screens.delivery.ui.address

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.ErrorHandler
import app.cart.CartMerchantCallbacks
import base.ApartmentWatcher
import core.FragmentInjector as BaseBindingFragment
import base.FloorWatcher
import base.HouseWatcher
import base.ResultCallback
import base.StreetWatcher
import belnodex.ExpandableSheet
import androidx.activity.result.contract.ActivityResultContracts
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentCheckoutDeliveryCreateAddressBinding
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton

class CheckoutDeliveryCreateAddressFragment : BaseBindingFragment<FragmentCheckoutDeliveryCreateAddressBinding>(FragmentCheckoutDeliveryCreateAddressBinding::inflate), ExpandableSheet {
    val viewModel: CheckoutDeliveryAddressViewModel by viewModels()
    /**
     * Must be assigned before an address-created event arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deliveryAnalytics: CartMerchantCallbacks
    /**
     * Reads the code that show() stores in the arguments; if the argument is missing, an empty
     * code is passed to fromCode.
     */
    val merchantType: MerchantType by lazy {
        MerchantType.fromCode(arguments?.getString("MERCHANT_TYPE") ?: "")
    }
    /**
     * Sent unchanged with the address when create is tapped, so both stay 0.0 unless set from
     * outside.
     */
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    /**
     * Registered when the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is created.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this))

    fun updateCreateButtonState() {
        // Street and house number are required to create an address
        val enabled = binding.address.street.text.isNotBlank() &&
            binding.address.houseNo.text.isNotBlank()
        // For example, street "Abay" with house "  " is blank and gives Disabled.
        val state = if (enabled) PdsButton.State.Enabled else PdsButton.State.Disabled
        binding.create.state = state
    }

    override fun dismiss() {
        super.dismiss()
        // Posted after super.dismiss() with an empty bundle, so listeners only learn that the
        // sheet closed.
        setFragmentResult("CREATE_ADDRESS_KEY", bundleOf())
    }

    override fun isExpanded(): Boolean = true

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.address.flat.editText.addTextChangedListener(ApartmentWatcher(this))
        binding.address.floor.editText.addTextChangedListener(FloorWatcher(this))
        binding.address.street.editText.addTextChangedListener(StreetWatcher(this))
        binding.address.houseNo.editText.addTextChangedListener(HouseWatcher(this))
        binding.address.chooseOnMap.setOnClickListener {
            findNavController().navigate(
                R.id.action_fragment_checkout_create_address_to_fragment_checkout_delivery_select_address
            )
        }
        binding.back.setOnClickListener {
            dismiss()
        }
        binding.create.setOnClickListener {
            submitAddress()
        }
        viewModel.mapAvailable.observe(viewLifecycleOwner) {
            // A null event content means it was already handled, so the visibility is left as it
            // is.
            binding.address.chooseOnMap.isVisible = it.getContentIfNotHandled() ?: return@observe
        }
        viewModel.addressCreated.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled() ?: return@observe
            deliveryAnalytics.onMerchantExpanded(merchantType)
            findNavController().popBackStack()
        }
        viewModel.error.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { ErrorHandler.showError(this, it) }
        }
        // Called after the observers are attached so the availability result reaches
        // mapAvailable's observer.
        viewModel.mapIsAvailable()
    }

    private fun submitAddress() {
        val apartment: String = binding.address.flat.text
        val floor: String = binding.address.floor.text
        val street: String = binding.address.street.text
        val house: String = binding.address.houseNo.text

        viewModel.createAddress(
            apartment,
            floor,
            house,
            street,
            latitude,
            longitude
        )
    }

    companion object {
        /** Shows the sheet for the merchant [merchantType] in [fragmentManager]. */
        fun show(fragmentManager: androidx.fragment.app.FragmentManager, merchantType: MerchantType) =
            CheckoutDeliveryCreateAddressFragment().apply { arguments = bundleOf("MERCHANT_TYPE" to merchantType.code) }
                .show(fragmentManager, null)
    }
}
