/*
 * Forces the lazy owner if needed and hands back its view-model store on each call.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyStoreProviderAlt(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
