package kz.lanvotia.mobile.screens.profile.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Retrieves the default factory from the [backStackEntry] if it implements [HasDefaultViewModelProviderFactory], otherwise
 * returns the default factory provided by the [fragment].
 */
class FavoritesFragmentSpecialViewModelsDefault5(private val fragment: Fragment,private val backStackEntry: Lazy<ViewModelStoreOwner>): Function0<ViewModelProvider.Factory> {
    /**
     * Same fallback order as the factory: back stack entry first, then fragment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val backStackEntry = backStackEntry.value
        return (backStackEntry as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
