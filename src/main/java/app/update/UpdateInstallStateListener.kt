package app.update

import appupdate.UpdateManager
import com.google.android.play.core.install.InstallState
import kz.lanvotia.mobile.util.firebase.google_in_app_updates.UpdateService
import listener.StateListener
import timber.log.Timber

class UpdateInstallStateListener(
    val updateService: UpdateService,
    val appUpdateManager: UpdateManager
) : StateListener<InstallState> {
    override fun onStateChanged(state: InstallState) {
        // Play Core install status codes
        when (state.installStatus()) {
            // DOWNLOADED: the update is ready, so the user is prompted to install it.
            11 ->
                updateService.showUpdateSnackbar(appUpdateManager)

            // INSTALLED: no more state changes are needed, so the listener is removed.
            4 -> {
                val installListener = updateService.installStateUpdatedListener
                appUpdateManager.unregisterListener(installListener)
            }

            // Unknown, failed and canceled states are only logged and are not retried.
            0, 5, 6 ->
                Timber.d("Что-то пошло не так...")

            else -> Unit
        }
    }
}
