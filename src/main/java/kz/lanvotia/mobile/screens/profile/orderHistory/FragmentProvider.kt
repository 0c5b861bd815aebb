/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
