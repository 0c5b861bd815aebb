/*
 * Wraps the fragment's EnvironmentDialog composable as a composable function object that can be
 * passed wherever such content is expected.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.runtime.Composable

class EnvironmentDialogContent(
    private val fragment: ProfileFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.EnvironmentDialog()
    }
}
