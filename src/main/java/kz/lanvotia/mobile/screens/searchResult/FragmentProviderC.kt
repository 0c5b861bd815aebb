/*
 * Returns the same fragment it was built with on every call.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.fragment.app.Fragment

class FragmentProviderC(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
