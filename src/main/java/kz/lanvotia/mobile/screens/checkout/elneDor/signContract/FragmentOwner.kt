/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.fragment.app.Fragment

//FragmentOwner implements () -> Fragment
class FragmentOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
