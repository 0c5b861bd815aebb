/*
 * Resolves the lazy owner on invoke and returns its default view-model factory when it has one. In
 * every other case, including a null owner, the fragment's default factory is returned instead.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

//LazyOwnerOrFragmentFactoryCopy implements () -> ViewModelProvider.Factory
class LazyOwnerOrFragmentFactoryCopy(
    private val fragment: Fragment,
    private val owner: Lazy<Any?>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A non-null value that is not a ViewModelStoreOwner makes this cast throw before any
        // branch runs.
        return when (val currentOwner = owner.value as ViewModelStoreOwner?) {
            is HasDefaultViewModelProviderFactory -> {
                currentOwner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }
            else -> {
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
