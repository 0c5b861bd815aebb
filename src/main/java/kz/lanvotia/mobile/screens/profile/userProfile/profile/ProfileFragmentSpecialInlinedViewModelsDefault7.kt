/*
 * Gives the ViewModelStoreOwner by invoking the wrapped fragment producer on each call and casting
 * what it returns.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault7(previous: ProfileFragmentSpecialInlinedViewModelsDefault6): Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
  val previous: () -> Any? = previous

  /**
   * The cast works because the producer returns a Fragment, which AndroidX makes a
   * ViewModelStoreOwner.
   */
  public override fun invoke(): ViewModelStoreOwner = previous() as ViewModelStoreOwner
}
