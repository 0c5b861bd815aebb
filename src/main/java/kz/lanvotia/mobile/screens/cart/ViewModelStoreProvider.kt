/*
 * Gives the ViewModelStore of the lazily resolved owner, which is forced on the first call.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) {
    operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
