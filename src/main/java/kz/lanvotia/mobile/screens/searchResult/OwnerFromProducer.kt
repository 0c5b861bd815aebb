/*
 * Wraps an untyped producer and casts each result to ViewModelStoreOwner, so a null or any other
 * type throws ClassCastException.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerFromProducer(val producer: () -> Any?) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return producer() as ViewModelStoreOwner
  }
}
