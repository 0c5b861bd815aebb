/*
 * Back-press result callback that finishes the host activity only when finish is true; false
 * leaves the screen as it is.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import kz.lanvotia.mobile.screens.checkout.CheckoutActivity

internal class OnBackPressedResultHandler(private val fragment: CheckoutResultFragment) : (Boolean) -> Unit {
    override fun invoke(finish: Boolean) {
        val activity = fragment.activity as? CheckoutActivity
        if (finish) fragment.requireActivity().finish()
    }
}
