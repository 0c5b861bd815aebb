/*
 * Produces CreationExtras for ViewModel creation, taking them from the Lazy owner when it
 * implements HasDefaultViewModelProviderFactory and using CreationExtras.Empty otherwise.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras

class ProfileFragmentSpecialInlinedViewModelsDefault24(val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelExtras>(0), () -> ViewModelExtras {
  public override fun invoke(): ViewModelExtras {
    var result: ViewModelExtras? = null
    // Reading owner.value resolves the Lazy owner on the first invoke, so the owner is not created
    // at construction.
    val it: ViewModelStoreOwner = owner.value
    if (it is HasDefaultViewModelProviderFactory) {
      result = it.defaultViewModelCreationExtras
    }
    // A null result here means the owner has no default extras, so the shared empty extras are
    // returned.
    return result ?: ViewModelExtras.Empty
  }
}
