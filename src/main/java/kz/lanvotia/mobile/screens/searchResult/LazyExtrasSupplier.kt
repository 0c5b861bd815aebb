/*
 * Supplies the creation extras used to build a ViewModel, taken from the lazily resolved owner.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyExtrasSupplier(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * An owner without a default factory yields CreationExtras.Empty rather than failing.
     */
    override fun invoke(): CreationExtras =
        ownerLazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
}
