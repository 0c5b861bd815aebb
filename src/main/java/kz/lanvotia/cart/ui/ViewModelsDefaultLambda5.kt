/*
 * Chooses the ViewModel factory from the lazily resolved owner when it implements
 * HasDefaultViewModelProviderFactory. Otherwise it falls back to the fragment's default factory,
 * so a plain ViewModelStoreOwner still yields a usable factory.
 */
package kz.lanvotia.cart.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefaultLambda5 (private val fragment: Fragment, private val lazyOwner: Lazy<ViewModelStoreOwner>): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        val providerFactory = factory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        return providerFactory
    }
}
