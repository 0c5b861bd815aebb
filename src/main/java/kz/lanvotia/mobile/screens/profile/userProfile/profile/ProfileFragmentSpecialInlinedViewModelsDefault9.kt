/*
 * Yields the CreationExtras for building a ViewModel, taken from the Lazy owner's defaults when it
 * supports them and otherwise CreationExtras.Empty.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras

class ProfileFragmentSpecialInlinedViewModelsDefault9(val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelExtras>(0), () -> ViewModelExtras {
  public override fun invoke(): ViewModelExtras {
    var result: ViewModelExtras? = null
    // Accessing owner.value forces the Lazy on the first invoke, and every later call reuses that
    // owner.
    val it: ViewModelStoreOwner = owner.value
    if (it is HasDefaultViewModelProviderFactory) {
      result = it.defaultViewModelCreationExtras
    }
    // Example: a plain ViewModelStoreOwner skips the branch and gets Empty, while a fragment owner
    // returns its own default extras.
    return result ?: ViewModelExtras.Empty
  }
}
