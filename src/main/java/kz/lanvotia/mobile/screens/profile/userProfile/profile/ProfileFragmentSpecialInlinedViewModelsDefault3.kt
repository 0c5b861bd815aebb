package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import gs.c_2
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault3(val owner: c_2<ViewModelStoreOwner>): Lambda<ViewModelStore>(0), () -> ViewModelStore {
  /**
   * Reads the store each time it is invoked, so the owner held by c_2 is resolved on first call
   * rather than at construction.
   */
  public override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
