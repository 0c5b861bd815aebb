/*
 * Wraps a fragment as a function that returns that same fragment when invoked.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
