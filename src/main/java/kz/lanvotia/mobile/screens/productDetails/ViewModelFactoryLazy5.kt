package kz.lanvotia.mobile.screens.productDetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Factory of the lazily resolved owner, falling back to the fragment's own default factory.
public class ViewModelFactoryLazy5(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * An owner without a default factory falls back to the fragment's factory, so a factory is
     * always returned.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val factory = owner.value as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
