/*
 * Returns the wrapped fragment, typed only as Any, for callers to cast.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) {

    operator fun invoke(): Any = fragment
}
