/*
 * Supplies the ViewModelProvider.Factory used to create a ViewModel, taking the owner's default
 * factory when it has one and the fragment's own default factory otherwise.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault5(val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
  public override fun invoke(): ViewModelProvider.Factory {
    var result: ViewModelProvider.Factory? = null
    // Reading the Lazy value here first resolves the owner, so nothing is resolved at
    // construction.
    val it: ViewModelStoreOwner = owner.value
    if (it is HasDefaultViewModelProviderFactory) {
      result = it.defaultViewModelProviderFactory
    }
    // Example: an owner that implements only ViewModelStoreOwner leaves result null, so the
    // fragment's default factory is used.
    return result ?: fragment.defaultViewModelProviderFactory
  }
}
