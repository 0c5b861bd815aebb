/*
 * Returns the fragment it was given; OwnerStoreProviderAlt uses it as the store owner.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.fragment.app.Fragment

    class FragmentSupplierForFactory(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
