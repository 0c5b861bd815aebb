/*
 * Yields CreationExtras from the Lazy owner's defaults when it can provide them; an owner without
 * default-factory support produces CreationExtras.Empty instead.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras

class ProfileFragmentSpecialInlinedViewModelsDefault19(val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelExtras>(0), () -> ViewModelExtras {
  public override fun invoke(): ViewModelExtras {
    var result: ViewModelExtras? = null
    // Accessing owner.value forces the Lazy on the first invoke, and every later call reuses that
    // same owner.
    val it: ViewModelStoreOwner = owner.value
    if (it is HasDefaultViewModelProviderFactory) {
      result = it.defaultViewModelCreationExtras
    }
    // Example: a fragment owner implements HasDefaultViewModelProviderFactory, so its own extras
    // are returned rather than Empty.
    return result ?: ViewModelExtras.Empty
  }
}
