/*
 * Returns the ViewModelStore of a lazily resolved owner, which is resolved when first invoked.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

    class ViewModelStoreProviderAlt(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
