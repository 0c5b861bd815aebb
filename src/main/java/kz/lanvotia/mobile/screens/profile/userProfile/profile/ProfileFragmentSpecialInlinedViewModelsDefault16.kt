/*
 * Returns the same fragment passed at construction on every call, with no lookup in between.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault16(val fragment: Fragment): Lambda<Fragment>(0), () -> Fragment {
  public override fun invoke(): Fragment = fragment
}
