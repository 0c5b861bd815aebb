/*
 * Returns the fragment captured at construction on every invoke, always as the same reference.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault6(val fragment: Fragment): Lambda<Fragment>(0), () -> Fragment {
  public override fun invoke(): Fragment = fragment
}
