/*
 * Supplies a ViewModelStoreOwner on demand by calling the wrapped producer on every invoke and
 * casting its result.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault12(previous: ProfileFragmentSpecialInlinedViewModelsDefault11): Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
  val previous: () -> Any? = previous

  /**
   * If the producer returns anything other than a ViewModelStoreOwner, the cast throws
   * ClassCastException.
   */
  public override fun invoke(): ViewModelStoreOwner = previous() as ViewModelStoreOwner
}
