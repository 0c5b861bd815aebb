/*
 * Turns a FragmentProvider into an owner producer by returning its fragment directly, since
 * Fragment implements ViewModelStoreOwner.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerFromFragmentProvider(val producer: FragmentProvider) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return producer.invoke()
  }
}
