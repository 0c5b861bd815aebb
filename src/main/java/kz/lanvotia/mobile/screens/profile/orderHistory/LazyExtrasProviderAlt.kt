/*
 * Resolves the lazy owner and returns its default creation extras, or CreationExtras.Empty when
 * the owner does not implement HasDefaultViewModelProviderFactory.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyExtrasProviderAlt(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
