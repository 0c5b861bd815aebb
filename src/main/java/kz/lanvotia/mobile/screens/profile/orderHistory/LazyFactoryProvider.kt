/*
 * Returns the default view-model factory of the lazily resolved owner, falling back to the
 * fragment's own default factory when the owner does not implement
 * HasDefaultViewModelProviderFactory. Reading owner.value runs the lazy initializer on the first
 * call.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LazyFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
