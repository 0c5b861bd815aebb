/*
 * Switches the app to another environment from the profile screen. It clears stored user data and
 * empties the private "rees46.sdk" preferences file. It then writes the three dialog values into
 * the session manager: branchName becomes the device id, analyticsName the country, and
 * environment the environment. Finally it launches ProfileFragmentRestartAppInASecond1 in the
 * fragment's lifecycle scope.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kz.lanvotia.base.models.EnvironmentType

class EnvironmentDialogAction(
    private val fragment: ProfileFragment,
) : (String, String, EnvironmentType) -> Unit {

    override fun invoke(
        branchName: String,
        analyticsName: String,
        environment: EnvironmentType,
    ) {
        fragment.unauthorizedViewModel.value.clearUserData()
        val sharedPreferences = fragment.requireContext()
            .getSharedPreferences("rees46.sdk", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the cleared preferences reach disk before the new
        // session values are set and the coroutine starts.
        sharedPreferences.edit().clear().commit()
        fragment.unauthorizedViewModel.value.sessionManager.setDeviceId(branchName)
        fragment.unauthorizedViewModel.value.sessionManager.setCountry(analyticsName)
        fragment.unauthorizedViewModel.value.sessionManager.setEnvironment(environment)
        // Tied to the fragment's lifecycle, so the coroutine is cancelled if the fragment is
        // destroyed first.
        fragment.lifecycleScope.launch {
            ProfileFragmentRestartAppInASecond1(fragment).invoke()
        }
    }
}
