/*
 * Returns the owner's view model store, resolving the Lazy only when first invoked.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsStore13(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
