/*
 * Supplies creation extras from the lazily resolved owner's defaultViewModelCreationExtras when
 * the owner implements HasDefaultViewModelProviderFactory. The owner is resolved on the first
 * invoke, and a later call returns that same owner's extras.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.viewmodel.CreationExtras

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefaultLambda9 (private val lazyOwner: Lazy<ViewModelStoreOwner>): Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        val owner = lazyOwner.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        val extras = factory?.defaultViewModelCreationExtras
        // Falls back to CreationExtras.Empty when the owner has no default factory.
        return extras ?: CreationExtras.Empty
    }

}
