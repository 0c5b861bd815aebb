/*
 * Supplies CreationExtras by asking the Lazy owner for its default extras, and falls back to the
 * empty extras when the owner provides none.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras

class ProfileFragmentSpecialInlinedViewModelsDefault4(val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelExtras>(0), () -> ViewModelExtras {
  public override fun invoke(): ViewModelExtras {
    var result: ViewModelExtras? = null
    // The owner is resolved through Lazy on the first invoke, and later invokes read the same
    // resolved instance.
    val it: ViewModelStoreOwner = owner.value
    if (it is HasDefaultViewModelProviderFactory) {
      result = it.defaultViewModelCreationExtras
    }
    // Example: an owner without default-factory support leaves result null, so
    // CreationExtras.Empty is returned.
    return result ?: ViewModelExtras.Empty
  }
}
