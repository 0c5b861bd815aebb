/*
 * Turns the view model's loading indicator off by setting loadingFlow to false each time this
 * object is invoked.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel

class EnvironmentDialogLoadingReset(
    private val viewModel: ProfileViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.loadingFlow.value = false
    }
}
