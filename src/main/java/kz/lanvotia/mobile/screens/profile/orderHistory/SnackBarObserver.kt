package kz.lanvotia.mobile.screens.profile.orderHistory

import kz.lanvotia.mobile.databinding.OrdersDetailsFragmentBinding

import kz.lanvotia.mobile.R
import kz.lanvotia.ui.views.snackbar.LanvotiaSnackBar

internal class SnackBarObserver(
    private val fragment: OrdersDetailsFragment
) : (String) -> Unit {

    /**
     * Each message shows as an error-styled snack bar anchored to the main scroll view.
     */
    override fun invoke(value: String) {
        val binding = fragment.binding as OrdersDetailsFragmentBinding
        val view = binding.nestedScrollMain

        LanvotiaSnackBar.makeDefaults(view, R.color.pds_red_100, value, R.drawable.ic_error, isShowCloseIcon = false)
            .show()
    }
}
