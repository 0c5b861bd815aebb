/*
 * Wraps one Fragment as a function that returns that same instance on each call.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.fragment.app.Fragment

class FragmentProvider1(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
