/*
 * Returns the owner's view model store, first resolving the Lazy owner if that has not happened
 * yet.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OnePageCheckoutFragmentSpecialViewModelsDefault13(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
