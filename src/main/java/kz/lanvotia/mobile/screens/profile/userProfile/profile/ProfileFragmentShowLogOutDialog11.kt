/*
 * Turns the bottom sheet's plain callback into the suspend log-out chain by launching
 * ProfileFragmentShowLogOutDialog111 in the fragment's lifecycleScope. That scope cancels the
 * chain if the fragment's lifecycle is destroyed.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ProfileFragmentShowLogOutDialog11(
    private val fragment: ProfileFragment
) : () -> Unit {

    override fun invoke() {
        fragment.lifecycleScope.launch {
            ProfileFragmentShowLogOutDialog111(fragment).invoke()
        }
    }
}
