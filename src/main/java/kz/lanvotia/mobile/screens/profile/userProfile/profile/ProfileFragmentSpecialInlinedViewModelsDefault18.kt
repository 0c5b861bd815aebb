package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault18(val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelStore>(0), () -> ViewModelStore {
  /**
   * Reads the owner through Lazy on every call rather than caching the store here.
   */
  public override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
