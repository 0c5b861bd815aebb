/*
 * Supplies the view-model store of the lazily resolved owner, and the first call triggers the
 * owner's initialization.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class StoreFromOwner2(val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return owner.value.viewModelStore
  }
}
