package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import gs.c_2
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault18(val owner: c_2<ViewModelStoreOwner>): Lambda<ViewModelStore>(0), () -> ViewModelStore {
  /**
   * Reads the owner through c_2 on every call rather than caching the store here.
   */
  public override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
