/*
 * Awaits the log-out use case first, so local cleanup and navigation start only after
 * logoutUseCase returns.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileFragmentShowLogOutDialog111(
    private val fragment: ProfileFragment
) : suspend () -> Unit {

    override suspend fun invoke() {
        fragment.logoutUseCase()
        // Switches to the main dispatcher before starting the navigation step, which updates view
        // models and navigates.
        withContext(Dispatchers.Main) {
            ProfileFragmentShowLogOutDialog1111(fragment).invoke()
        }
    }
}
