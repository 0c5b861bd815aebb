/*
 * Supplies CreationExtras for building a ViewModel by asking the Lazy owner for its default
 * extras, and falls back to the empty extras when the owner offers none.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras

class ProfileFragmentSpecialInlinedViewModelsDefault14(val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelExtras>(0), () -> ViewModelExtras {
  public override fun invoke(): ViewModelExtras {
    var result: ViewModelExtras? = null
    val it: ViewModelStoreOwner = owner.value
    if (it is HasDefaultViewModelProviderFactory) {
      result = it.defaultViewModelCreationExtras
    }
    // Example: an owner that implements only ViewModelStoreOwner skips the branch, so result stays
    // null and CreationExtras.Empty is returned.
    return result ?: ViewModelExtras.Empty
  }
}
