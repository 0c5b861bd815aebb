/*
 * Launches ProfileFragmentNavigateToLoginScreen1 as a separate coroutine in the fragment's
 * lifecycle scope, so invoke returns without waiting for the cleanup and navigation to finish.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ProfileFragmentShowLogOutDialog1111(
    private val fragment: ProfileFragment
) : suspend () -> Unit {

    override suspend fun invoke() {
        fragment.lifecycleScope.launch {
            ProfileFragmentNavigateToLoginScreen1(fragment).invoke()
        }
    }
}
