package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault3(val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelStore>(0), () -> ViewModelStore {
  /**
   * Reads the store each time it is invoked, so the owner held by Lazy is resolved on first call
   * rather than at construction.
   */
  public override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
