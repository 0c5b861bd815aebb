/*
 * Chooses the view model factory by reading the lazy owner on each call, preferring that owner's
 * default factory and falling back to the fragment's default factory.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<*>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A value that is not a ViewModelStoreOwner throws ClassCastException here, before any
        // fallback is tried.
        val factoryOwner = lazy.value as ViewModelStoreOwner
        return when (factoryOwner) {
            is HasDefaultViewModelProviderFactory -> factoryOwner.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
