/*
 * Callback that opens the cart screen from the success page once a result arrives.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

    class NonPreorderCartNavigation(private val fragment: SuccessPageFragment) : Function2<Boolean, Boolean?, Unit> {
    override fun invoke(p1: Boolean, p2: Boolean?) {
        // Navigation happens only when the first flag is true; otherwise the call does nothing.
        if (p1) {
            fragment.findNavController().navigate(R.id.cartFragment)
        }
    }
}
