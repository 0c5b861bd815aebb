/*
 * Each call reads owner.value, resolving the Lazy if it has not been resolved yet, then returns
 * that owner's store.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreLazy8(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
