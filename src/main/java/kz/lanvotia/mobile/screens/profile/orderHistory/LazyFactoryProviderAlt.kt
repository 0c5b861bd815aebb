/*
 * Picks a view-model factory: the lazily resolved owner's default factory if it has one, otherwise
 * the fragment's default factory. The first call forces the Lazy, so the owner must already be
 * obtainable at that point.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LazyFactoryProviderAlt(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
