/*
 * Supplies a ViewModelProvider.Factory, preferring the default factory of the Lazy owner and
 * otherwise using the fragment's own default factory.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault15(val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
  public override fun invoke(): ViewModelProvider.Factory {
    var result: ViewModelProvider.Factory? = null
    // Reading owner.value here is what first resolves the Lazy owner, so the owner is not built
    // until a factory is actually requested.
    val it: ViewModelStoreOwner = owner.value
    if (it is HasDefaultViewModelProviderFactory) {
      result = it.defaultViewModelProviderFactory
    }
    // The fragment fallback is reached only when the owner does not implement
    // HasDefaultViewModelProviderFactory.
    return result ?: fragment.defaultViewModelProviderFactory
  }
}
