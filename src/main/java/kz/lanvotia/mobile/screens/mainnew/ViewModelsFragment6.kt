/*
 * Function that always returns the fragment it was built with.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.fragment.app.Fragment

public class ViewModelsFragment6(private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
