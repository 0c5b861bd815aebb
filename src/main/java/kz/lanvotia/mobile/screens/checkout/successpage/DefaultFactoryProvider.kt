/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup. It uses the lazily resolved
 * owner's default factory when the owner offers one, and the fragment's own otherwise.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

    class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The fragment fallback covers owners that don't implement
        // HasDefaultViewModelProviderFactory, so a factory is always returned; the owner is
        // resolved here.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
