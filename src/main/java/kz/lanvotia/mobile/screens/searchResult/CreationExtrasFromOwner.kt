/*
 * Supplies view-model creation extras as a zero-argument function, resolving the lazy owner each
 * time it is called.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasFromOwner(val owner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // An owner without a default factory gets CreationExtras.Empty, and the first call forces the
    // lazy owner's creation.
    return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
  }
}
