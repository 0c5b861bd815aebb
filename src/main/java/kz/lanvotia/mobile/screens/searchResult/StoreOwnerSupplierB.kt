/*
 * Calls the wrapped provider on every invoke and keeps none of the owners it returns.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplierB(
    private val provider: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = provider()
}
