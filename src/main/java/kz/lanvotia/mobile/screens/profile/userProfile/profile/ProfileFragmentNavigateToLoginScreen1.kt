/*
 * Performs the local part of logging out and then leaves the user profile screen. It clears user
 * data, resets the profile view model and reports the device with the current session key. It then
 * clears the push token, resets and refreshes the session, and navigates to the unauthorized
 * profile screen.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.navigation.fragment.findNavController
import kz.lanvotia.auth.domain.models.Device
import kz.lanvotia.mobile.R

class ProfileFragmentNavigateToLoginScreen1(
    private val fragment: ProfileFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.unauthorizedViewModel.value.clearUserData()
        fragment.profileViewModel.reset()
        // The session key is read before resetSession below, so the device report carries the key
        // of the session that is being ended.
        fragment.mainActivityViewModel.value.device(
            Device(
                fragment.sessionManager.getSessionKey(),
                "android"
            )
        )

        fragment.sessionManager.setPushToken("")
        fragment.sessionManager.resetSession()
        fragment.sessionManager.refreshSession()
        val navController = fragment.findNavController()
        // Navigating only when the current destination defines this action avoids the
        // IllegalArgumentException that navigate throws for an unknown action.
        navController.currentDestination?.getAction(R.id.action_userProfileFragment_to_unAuthorizedProfileFragment)?.let {
            navController.navigate(R.id.action_userProfileFragment_to_unAuthorizedProfileFragment)
        }
    }
}
