/*
 * Returns the owner's ViewModelStore, resolving the Lazy owner on first invocation so the owner is
 * needed only then.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider2(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
