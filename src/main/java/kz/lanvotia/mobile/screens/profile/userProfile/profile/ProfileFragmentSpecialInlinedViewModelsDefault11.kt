/*
 * Producer that returns its captured fragment on every call, behaving the same as
 * ProfileFragmentSpecialInlinedViewModelsDefault1.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.fragment.app.Fragment

class ProfileFragmentSpecialInlinedViewModelsDefault11(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
