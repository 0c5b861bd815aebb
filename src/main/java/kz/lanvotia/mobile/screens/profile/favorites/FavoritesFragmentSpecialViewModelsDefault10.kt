/*
 * Factory producer for view models scoped to a lazily resolved owner. It uses that owner's default
 * factory if the owner has one, and otherwise the fragment's default factory.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FavoritesFragmentSpecialViewModelsDefault10(private val fragment: Fragment, private val backStackEntry: Lazy<ViewModelStoreOwner>): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only when a factory is first requested.
        val backStackEntry = backStackEntry.value
        return (backStackEntry as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
