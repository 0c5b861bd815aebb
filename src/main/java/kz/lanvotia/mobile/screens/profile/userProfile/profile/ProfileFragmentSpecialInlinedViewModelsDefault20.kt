/*
 * Chooses the ViewModelProvider.Factory for creating a ViewModel: the Lazy owner's default factory
 * when it has one, otherwise the fragment's default factory.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault20(val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
  public override fun invoke(): ViewModelProvider.Factory {
    var result: ViewModelProvider.Factory? = null
    // The owner is resolved from the Lazy here, on the first invoke, and the same instance is
    // reused on later calls.
    val it: ViewModelStoreOwner = owner.value
    if (it is HasDefaultViewModelProviderFactory) {
      result = it.defaultViewModelProviderFactory
    }
    // Example: an owner that is only a ViewModelStoreOwner leaves result null, so the fragment's
    // default factory is returned.
    return result ?: fragment.defaultViewModelProviderFactory
  }
}
