/*
 * Owner producer; the ViewModelStoreOwner lambda casts the fragment it returns.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.fragment.app.Fragment

/**
 * Returns the wrapped [fragment].
 */
class FavoritesFragmentSpecialViewModelsDefault1(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
