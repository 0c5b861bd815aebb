/*
 * Hands back the fragment captured at construction, the same reference on every invoke.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ProfileFragmentSpecialInlinedViewModelsDefault21(val fragment: Fragment): Lambda<Fragment>(0), () -> Fragment {
  public override fun invoke(): Fragment = fragment
}
