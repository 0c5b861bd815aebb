/*
 * Content root for the profile fragment's compose view, wrapping the fragment's screen composables
 * in PDSTheme so they render with the design system theme.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

class ProfileFragmentOnCreateView11(
    private val fragment: ProfileFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PDSTheme {
            ProfileFragmentOnCreateView111(fragment).invoke()
        }
    }
}
