package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault23(val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelStore>(0), () -> ViewModelStore {
  /**
   * The store is fetched when invoked, so the owner is resolved lazily through Lazy.
   */
  public override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
