/*
 * Provides the ViewModelStoreOwner by invoking the wrapped fragment producer on each call and
 * casting its result.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault22(previous: ProfileFragmentSpecialInlinedViewModelsDefault21): Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
  val previous: () -> Any? = previous

  /**
   * The cast holds because the wrapped producer returns a Fragment, which implements
   * ViewModelStoreOwner in AndroidX.
   */
  public override fun invoke(): ViewModelStoreOwner = previous() as ViewModelStoreOwner
}
