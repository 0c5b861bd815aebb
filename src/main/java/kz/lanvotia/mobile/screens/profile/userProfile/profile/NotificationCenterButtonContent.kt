/*
 * Composable function object that renders the fragment's NotificationCenterButton, using the click
 * callback and UserProfileViewModel supplied at construction.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.screens.profile.userProfile.UserProfileViewModel

class NotificationCenterButtonContent(
    private val fragment: ProfileFragment,
    private val onClick: () -> Unit,
    private val model: UserProfileViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.NotificationCenterButton(
            onClick = onClick,
            userProfileViewModel = model
        )
    }
}
