/*
 * When run as a no-argument callback, follows the profile-to-edit-profile action on the fragment's
 * NavController.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

internal class NavigateToEditProfile(
    private val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController()
            .navigate(R.id.action_userProfileFragment_to_editProfileFragment)
    }
}
