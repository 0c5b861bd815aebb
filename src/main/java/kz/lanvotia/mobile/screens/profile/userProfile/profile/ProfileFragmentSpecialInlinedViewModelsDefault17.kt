/*
 * Supplies the ViewModelStoreOwner from the wrapped fragment producer by casting what it returns
 * on each invoke.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault17(previous: ProfileFragmentSpecialInlinedViewModelsDefault16): Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
  val previous: () -> Any? = previous

  /**
   * The wrapped producer returns a Fragment, and an AndroidX Fragment implements
   * ViewModelStoreOwner, so this cast succeeds.
   */
  public override fun invoke(): ViewModelStoreOwner = previous() as ViewModelStoreOwner
}
