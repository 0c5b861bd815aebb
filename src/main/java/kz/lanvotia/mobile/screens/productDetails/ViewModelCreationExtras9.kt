package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Creation extras of the lazily resolved owner, or empty extras when it has no default factory.
public class ViewModelCreationExtras9(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * Same rule as ViewModelCreationExtras4: owners lacking a default factory get
     * CreationExtras.Empty instead of failing.
     */
    override fun invoke(): CreationExtras {
        val factory = owner.value as? HasDefaultViewModelProviderFactory
        return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
