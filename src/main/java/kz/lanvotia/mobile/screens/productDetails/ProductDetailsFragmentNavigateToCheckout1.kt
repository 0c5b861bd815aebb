/*
 * Callback that picks where to go after a checkout request from the product page, by the
 * isOrderPlaced flag.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.checkout.TradeInInfoDialog

internal class ProductDetailsFragmentNavigateToCheckout1(
    private val fragment: ProductDetailsFragment
) : (Boolean) -> Unit {
    override fun invoke(isOrderPlaced: Boolean) {
        // True opens the trade-in info dialog with type TRADE_IN_CHOOSE_SELECT; false opens the
        // checkout screen with "pdp" under the "source" key.
        if (isOrderPlaced) {
            fragment.findNavController().navigate(
                R.id.tradein_info_dialog,
                bundleOf(
                    "type" to TradeInInfoDialog.Type.TRADE_IN_CHOOSE_SELECT
                )
            )
        } else {
            fragment.findNavController().navigate(
                R.id.checkoutMainFragment,
                bundleOf(
                    "source" to "pdp"
                )
            )
        }
    }
}
