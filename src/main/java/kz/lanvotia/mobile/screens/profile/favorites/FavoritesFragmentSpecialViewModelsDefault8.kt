/*
 * Store producer that hands back the lazily resolved owner's view model store, and creates that
 * owner on first use.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FavoritesFragmentSpecialViewModelsDefault8(private val backStackEntry: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    override operator fun invoke() = backStackEntry.value.viewModelStore
}
