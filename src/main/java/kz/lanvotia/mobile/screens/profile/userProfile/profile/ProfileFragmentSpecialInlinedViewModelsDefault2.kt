/*
 * Turns the wrapped zero-argument producer into a ViewModelStoreOwner supplier, calling it afresh
 * on each invoke.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault2(previous: ProfileFragmentSpecialInlinedViewModelsDefault1): Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
  val previous: () -> Any? = previous

  /**
   * A result that is not a ViewModelStoreOwner makes this cast throw ClassCastException.
   */
  public override fun invoke(): ViewModelStoreOwner = previous() as ViewModelStoreOwner
}
