/*
 * Opens the cart screen only after a successful non-preorder recommendation add. The trade-in flag
 * is ignored, and a failure does nothing.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

internal class RecommendNonPreorderCaseNavigateLambda(
    private val fragment: ProductDetailsFragment
) : (Boolean, Boolean?) -> Unit {
    override fun invoke(success: Boolean, navigateToTradeIn: Boolean?) {
        if (success) {
            fragment.findNavController().navigate(R.id.cartFragment)
        }
    }
}
