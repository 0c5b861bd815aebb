/*
 * Hands back the same fragment it was constructed with on each invoke.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.fragment.app.Fragment

class FragmentProviderAlt(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
