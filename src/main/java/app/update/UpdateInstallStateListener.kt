/*
 * Reacts to Play Core install progress for an in-app update.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateManager as UpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import kz.lanvotia.mobile.util.firebase.google_in_app_updates.UpdateService
import timber.log.Timber

class UpdateInstallStateListener(
    val updateService: UpdateService,
    val appUpdateManager: UpdateManager
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // Play Core install status codes
        when (state.installStatus()) {
            // DOWNLOADED: prompts the user through the service's snackbar.
            11 ->
                updateService.showUpdateSnackbar(appUpdateManager)

            // INSTALLED: listening is no longer needed.
            4 -> {
                val installListener = updateService.installStateUpdatedListener
                // Unregisters the listener stored on the service, which may differ from this
                // instance; when it is null, nothing is unregistered.
                installListener?.let { appUpdateManager.unregisterListener(it) }
            }

            // UNKNOWN, FAILED and CANCELED are only logged at debug level.
            0, 5, 6 ->
                Timber.d("Что-то пошло не так...")

            else -> Unit
        }
    }
}
