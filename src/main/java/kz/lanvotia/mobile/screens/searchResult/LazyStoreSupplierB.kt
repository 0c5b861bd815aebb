/*
 * Returns the ViewModel store of the lazily resolved owner, which is resolved on first use.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyStoreSupplierB(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
