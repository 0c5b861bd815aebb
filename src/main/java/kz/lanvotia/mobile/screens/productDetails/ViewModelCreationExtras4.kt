package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Creation extras of the lazily resolved owner, or empty extras when it has no default factory.
public class ViewModelCreationExtras4(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * Reading owner.value resolves the lazy owner on first call, so extras are read only when a
     * view model is actually created.
     */
    override fun invoke(): CreationExtras {
        val factory = owner.value as? HasDefaultViewModelProviderFactory
        return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
