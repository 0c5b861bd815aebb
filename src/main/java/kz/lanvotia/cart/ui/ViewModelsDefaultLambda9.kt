package kz.lanvotia.cart.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner's default creation extras when it provides them.
 */
class ViewModelsDefaultLambda9 (private val lazyOwner: gs.c<ViewModelStoreOwner>): Function0<d6.a> {
    override operator fun invoke(): d6.a {
        val owner = lazyOwner.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        val extras = factory?.getDefaultViewModelCreationExtras()
        // Falls back to d6.a.a.b when the owner has no default factory.
        return extras ?: d6.a.a.b
    }

}
