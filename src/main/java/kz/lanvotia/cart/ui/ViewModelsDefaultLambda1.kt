/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package kz.lanvotia.cart.ui

import androidx.fragment.app.Fragment

class ViewModelsDefaultLambda1 (private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
