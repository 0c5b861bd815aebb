/*
 * Function object that supplies the CreationExtras used when building a ViewModel, taken from a
 * lazily resolved store owner.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

    class CreationExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading ownerLazy.value resolves the owner on first call. An owner lacking
        // HasDefaultViewModelProviderFactory gets CreationExtras.Empty instead of failing.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
