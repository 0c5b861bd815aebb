/*
 * Turns the Boolean result of a compare-list request into a snackbar on the product details
 * fragment. Each call replaces the fragment's snackBar field and then shows it. On success the
 * grey snackbar offers an action that navigates to the compare screen. On failure a red default
 * snackbar shows the error text. In both cases the close icon dismisses whatever snackbar the
 * field holds at click time.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.core.content.ContextCompat
import kz.lanvotia.mobile.R
import kz.lanvotia.ui.views.snackbar.LanvotiaSnackBar
import kz.lanvotia.ui.views.snackbar.make
import kz.lanvotia.ui.views.snackbar.makeDefaults

/**
 * Implementing the function type lets an instance be passed wherever a (Boolean) -> Unit callback
 * is expected.
 */
internal class CompareListResultHandler(
    private val productDetailsFragment: ProductDetailsFragment,
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (status) {
            // binding!! throws if the fragment's view binding has already been cleared, so this
            // must run while the view exists.
            productDetailsFragment.snackBar =
                LanvotiaSnackBar.make(
                    productDetailsFragment.binding!!.rootLayout.rootView,
                    R.color.pds_grey_03,
                    productDetailsFragment.getString(R.string.product_added_to_comparelist),
                    iconRes = R.drawable.ic_check_circle,
                    gravity = 48,
                    actionText = productDetailsFragment.getString(R.string.to_list),
                    actionTextStyle = true,
                    actionTextColor = ContextCompat.getColor(productDetailsFragment.requireContext(), R.color.pds_grey_90),
                    closeIconColor = ContextCompat.getColor(productDetailsFragment.requireContext(), R.color.pds_grey_90),
                    closeIconClick = {
                        productDetailsFragment.snackBar?.dismiss()
                    },
                    actionListener = {
                        productDetailsFragment.navigateToCompare()
                    },
                )
        } else {
            // The error snackbar uses makeDefaults, so it has no action text or listener.
            productDetailsFragment.snackBar =
                LanvotiaSnackBar.makeDefaults(
                    productDetailsFragment.binding!!.rootLayout.rootView,
                    R.color.pds_red_60,
                    productDetailsFragment.getString(R.string.compare_error),
                    iconRes = R.drawable.ic_danger,
                    actionTextStyle = true,
                    closeIconColor = ContextCompat.getColor(productDetailsFragment.requireContext(), R.color.pds_red_100),
                    textColor = ContextCompat.getColor(productDetailsFragment.requireContext(), R.color.pds_red_100),
                    closeIconClick = {
                        productDetailsFragment.snackBar?.dismiss()
                    },
                )
        }
        // The show call runs after either branch has stored the new snackbar in the field.
        productDetailsFragment.snackBar?.show()
    }
}
