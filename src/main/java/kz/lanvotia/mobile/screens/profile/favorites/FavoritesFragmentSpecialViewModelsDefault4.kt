/*
 * Creation-extras producer for view models scoped to a lazily resolved owner. It returns the
 * owner's default extras when the owner has a default factory, and otherwise empty extras.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FavoritesFragmentSpecialViewModelsDefault4(private val backStackEntry: Lazy<ViewModelStoreOwner>): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val backStackEntry = backStackEntry.value
        return if (backStackEntry is HasDefaultViewModelProviderFactory) {
            backStackEntry.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
