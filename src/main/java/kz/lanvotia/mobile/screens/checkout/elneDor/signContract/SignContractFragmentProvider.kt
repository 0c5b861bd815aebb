/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.fragment.app.Fragment

class SignContractFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
