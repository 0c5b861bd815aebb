/*
 * Supplies creation extras for a view model lookup. It gives the lazily resolved owner's default
 * extras when the owner provides a default factory, and otherwise CreationExtras.Empty.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FavoritesFragmentSpecialViewModelsDefault9(private val backStackEntry: Lazy<ViewModelStoreOwner>): Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // Reading value forces the lazy on the first call.
        val backStackEntry = backStackEntry.value
        return if (backStackEntry is HasDefaultViewModelProviderFactory) {
            backStackEntry.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
