/*
 * Owner producer that returns the given fragment; the ViewModelStoreOwner lambda casts its result.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.fragment.app.Fragment

class FavoritesFragmentSpecialViewModelsDefault6(private val fragment: Fragment): Function0<Fragment> {
    override operator fun invoke(): Fragment = fragment
}
