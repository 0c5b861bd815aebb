/*
 * Returns the owner's ViewModelStore; lazyOwner is resolved on the first call and the same owner
 * is reused afterwards.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefaultLambda8 (private val lazyOwner: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = run {
        val owner = lazyOwner.value
        owner.viewModelStore
    }
}
