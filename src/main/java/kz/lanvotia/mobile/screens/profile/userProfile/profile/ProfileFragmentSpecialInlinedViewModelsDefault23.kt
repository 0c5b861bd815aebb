package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import gs.c_2
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault23(val owner: c_2<ViewModelStoreOwner>): Lambda<ViewModelStore>(0), () -> ViewModelStore {
  /**
   * The store is fetched when invoked, so the owner is resolved lazily through c_2.
   */
  public override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
