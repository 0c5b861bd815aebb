/*
 * Function object that always returns the fragment it was built with.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.fragment.app.Fragment

    class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
