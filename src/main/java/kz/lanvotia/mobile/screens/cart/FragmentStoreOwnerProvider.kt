/*
 * Hands back the wrapped fragment as Any, and callers cast it themselves.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.fragment.app.Fragment

class FragmentStoreOwnerProvider(private val fragment: Fragment) {

    operator fun invoke(): Any = fragment
}
