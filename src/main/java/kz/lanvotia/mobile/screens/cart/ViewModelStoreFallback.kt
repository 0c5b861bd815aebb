/*
 * Returns the lazy owner's ViewModelStore, and the first call resolves the owner.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreFallback(
    private val owner: Lazy<ViewModelStoreOwner>
) {
    operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
