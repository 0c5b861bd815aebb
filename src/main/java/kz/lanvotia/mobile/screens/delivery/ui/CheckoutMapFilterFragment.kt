/*
 * Shows a filter screen with store, show-case and pickup-point checkboxes and seeds their states
 * from the fragment arguments. Tapping apply packs the current states into a Bundle under the same
 * keys, passes it to filterCallbacks.onFilterClicked and pops the back stack. The show-case flag
 * is negated both when read and when written, so a value that came in returns unchanged if the
 * user leaves that box alone. The host must assign filterCallbacks before apply is tapped.
 */
package kz.lanvotia.mobile.screens.delivery.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import core.FragmentInjector as BaseBindingFragment
import app.cart.CartMerchantCallbacks
import belnodex.ExpandableSheet
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentCheckoutMapFilterBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar

class CheckoutMapFilterFragment :
    BaseBindingFragment<FragmentCheckoutMapFilterBinding>(FragmentCheckoutMapFilterBinding::inflate),
    ExpandableSheet {

    /**
     * Always reports collapsed, whatever state the sheet is in.
     */
    override fun isExpanded(): Boolean = false

    /**
     * Accessing this before assignment throws UninitializedPropertyAccessException, so setting it
     * is the creator's job.
     */
    lateinit var filterCallbacks: CartMerchantCallbacks

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> findNavController().popBackStack()
        }
        // Returns true for every item, including ones it does not handle, so no menu selection
        // reaches other handlers.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        binding.apply.setOnClickListener {
            filterCallbacks.onFilterClicked(
                Bundle().apply {
                    putBoolean("FILTER_STORE", binding.store.isChecked)
                    // Negated to mirror the read below: a checked box is sent as false.
                    putBoolean(
                        "FILTER_SHOW_CASE", !binding.showCase.isChecked
                    )
                    putBoolean(
                        "FILTER_PICKUP_POINT",
                        binding.pickupPoint.isChecked
                    )
                }
            )

            findNavController().popBackStack()
        }

        with(binding) {
            // requireArguments throws if no arguments were set; a missing key reads as false,
            // which leaves store and pickupPoint unchecked but showCase checked.
            store.isChecked = requireArguments().getBoolean("FILTER_STORE")
            pickupPoint.isChecked =
                requireArguments().getBoolean("FILTER_PICKUP_POINT")
            // The show-case checkbox is stored inverted in the arguments.
            showCase.isChecked =
                !requireArguments().getBoolean("FILTER_SHOW_CASE")
        }

        binding.toolbarCV.setContent {
            PDSTheme {
                PdsTopAppBar(
                    title = stringResource(id = R.string.filter),
                    hasNavigation = true
                )
            }
        }
    }

    companion object {
        const val initialState = 0
    }
}
