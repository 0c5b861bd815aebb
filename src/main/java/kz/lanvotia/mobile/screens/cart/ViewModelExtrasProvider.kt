/*
 * Returns the lazy owner's default creation extras if it implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty if it does not.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) {
    operator fun invoke(): CreationExtras {
        val lifecycle = owner.value as? HasDefaultViewModelProviderFactory
        return lifecycle?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
