/*
 * Returns the fragment it was given; OwnerStoreProvider uses it as the store owner.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.fragment.app.Fragment

    class FragmentSupplierForStore(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
