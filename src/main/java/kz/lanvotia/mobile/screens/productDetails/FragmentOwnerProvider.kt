/*
 * Hands back the wrapped fragment itself, for callers that expect a Fragment-returning function.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) :
    () -> androidx.fragment.app.Fragment {
    override fun invoke(): androidx.fragment.app.Fragment = fragment
}
