/*
 * Supplies creation extras for building a view model, read from the lazily resolved owner.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import viewmodel.ViewModelExtras

class ViewModelExtrasProvider1(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> Any {
    override fun invoke(): Any {
        val owner = ownerLazy.value
        // An owner without a default factory gets ViewModelExtras.EmptyExtras instead.
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: ViewModelExtras.EmptyExtras
    }
}
