package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import gs.c_2
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault8(val owner: c_2<ViewModelStoreOwner>): Lambda<ViewModelStore>(0), () -> ViewModelStore {
  /**
   * Same as the store producer above: resolved lazily through c_2 on each invocation.
   */
  public override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
