/*
 * Supplies a ViewModel factory on demand: it prefers the resolved owner's default factory and
 * otherwise falls back to the fragment's default factory.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerFactorySupplier(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading ownerLazy.value runs the lazy initializer on the first call, so invoke must only run
     * once that owner can be produced.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ownerLazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
}
