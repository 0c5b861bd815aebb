/*
 * Picks the ViewModel factory for a lazily resolved store owner. It uses the owner's own default
 * factory when the owner offers one, and the fragment's factory otherwise.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class DefaultViewModelFactoryFallback(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) {
    operator fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner at this point.
        val lifecycle = owner.value as? HasDefaultViewModelProviderFactory
        return lifecycle?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
