/*
 * Picks a ViewModelProvider.Factory for creating a ViewModel, taking the Lazy owner's default
 * factory when it exists and the fragment's default factory otherwise.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault25(val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
  public override fun invoke(): ViewModelProvider.Factory {
    var result: ViewModelProvider.Factory? = null
    // This access is what first resolves the Lazy owner, so the owner is not built until a factory
    // is needed.
    val it: ViewModelStoreOwner = owner.value
    if (it is HasDefaultViewModelProviderFactory) {
      result = it.defaultViewModelProviderFactory
    }
    // The fragment is consulted only when the owner lacks HasDefaultViewModelProviderFactory; both
    // getters return non-null factories.
    return result ?: fragment.defaultViewModelProviderFactory
  }
}
