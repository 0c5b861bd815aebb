/*
 * Handles Back on the loader screen by finishing the host activity; it does nothing while the
 * fragment has no activity.
 */
package app.checkout.installment2

import androidx.activity.OnBackPressedCallback
import kz.lanvotia.mobile.screens.checkout.elneDor.loader.CheckoutElneDorLoaderFragment

class CheckoutLoaderBackCallback(
    private val fragment: CheckoutElneDorLoaderFragment
) : OnBackPressedCallback(enabled = true) {
    override fun handleOnBackPressed() {
        fragment.activity?.finish()
    }
}
