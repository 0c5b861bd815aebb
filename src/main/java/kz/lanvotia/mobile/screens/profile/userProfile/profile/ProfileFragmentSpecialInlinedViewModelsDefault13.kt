package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import gs.c_2
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault13(val owner: c_2<ViewModelStoreOwner>): Lambda<ViewModelStore>(0), () -> ViewModelStore {
  /**
   * Store lookup is deferred until invoked, so the owner must be usable by that time.
   */
  public override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
