/*
 * Store producer that returns the view model store of the lazily resolved owner and resolves that
 * owner on its first call.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FavoritesFragmentSpecialViewModelsDefault3(private val backStackEntry: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    override fun invoke() = backStackEntry.value.viewModelStore
}
