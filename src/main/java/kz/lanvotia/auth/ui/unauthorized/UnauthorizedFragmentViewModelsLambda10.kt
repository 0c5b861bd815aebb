/*
 * Chooses the ViewModel factory. It uses the lazily resolved owner's default factory when the
 * owner provides a non-null one, and otherwise falls back to the fragment's own default factory.
 * Reading lazy.value resolves the owner on first use.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class UnauthorizedFragmentViewModelsLambda10(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazy.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val factory: ViewModelProvider.Factory? = owner.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
