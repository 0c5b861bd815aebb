/*
 * Returns the fragment it was built with, so that fragment can be passed wherever a fragment
 * producer is expected.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
