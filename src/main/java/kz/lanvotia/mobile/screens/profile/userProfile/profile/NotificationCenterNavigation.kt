/*
 * When invoked, navigates from the profile fragment to the notification center destination through
 * the fragment's NavController.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

class NotificationCenterNavigation(
    private val fragment: ProfileFragment,
) : () -> Unit {

    override fun invoke() {
        fragment
            .findNavController()
            .navigate(R.id.notificationCenterFragment)
    }
}
