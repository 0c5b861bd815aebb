/*
 * Store-owner producer that returns the source's fragment as a ViewModelStoreOwner, which androidx
 * fragments implement.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.ViewModelStoreOwner

class FavoritesFragmentSpecialViewModelsDefault7(private val source: FavoritesFragmentSpecialViewModelsDefault6): Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner = source.invoke() as ViewModelStoreOwner
}
