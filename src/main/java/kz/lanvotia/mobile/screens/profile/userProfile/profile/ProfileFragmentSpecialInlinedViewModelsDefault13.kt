/*
 * Produces a ViewModelStore by reading the Lazy owner on every invoke, so the owner is first
 * resolved at the first call, not at construction.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault13(val owner: Lazy<ViewModelStoreOwner>): Lambda<ViewModelStore>(0), () -> ViewModelStore {
  public override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
