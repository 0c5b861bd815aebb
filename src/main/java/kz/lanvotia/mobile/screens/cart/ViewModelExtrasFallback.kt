/*
 * Supplies creation extras from the lazily resolved owner. It returns the owner's default extras
 * when the owner offers them, and CreationExtras.Empty otherwise.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelExtrasFallback(
    private val owner: Lazy<ViewModelStoreOwner>
) {
    operator fun invoke(): CreationExtras {
        val lifecycle = owner.value as? HasDefaultViewModelProviderFactory
        return lifecycle?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
