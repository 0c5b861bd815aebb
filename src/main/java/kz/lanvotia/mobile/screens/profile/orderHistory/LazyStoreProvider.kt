/*
 * Returns the view-model store of the lazily resolved owner, initializing the Lazy on first call.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
