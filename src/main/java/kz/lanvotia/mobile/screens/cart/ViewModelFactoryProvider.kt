/*
 * Chooses a ViewModel factory by resolving the lazy owner. The owner's default factory comes
 * first, and the fragment's default factory is used when the owner offers none.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) {
    operator fun invoke(): ViewModelProvider.Factory {
        // A safe cast gives null for owners without a default factory, which triggers the fragment
        // fallback.
        val lifecycle = owner.value as? HasDefaultViewModelProviderFactory
        return lifecycle?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
