/*
 * Checks whether a Play in-app update exists and uses an update list from Remote Config, parsed
 * with Moshi, to choose which update flow to start. checkForUpdates creates an update manager and
 * requests its update info. When that request succeeds, it parses the list and observes it on the
 * activity's lifecycle. It then maps the highest priority among entries above version 821 into
 * priority. MEDIUM starts a flow with update type 0 and registers UpdateInstallStateListener, or
 * offers the install snackbar. HIGH starts a type 1 flow, and LOW or UNKNOWN starts nothing.
 */
package kz.lanvotia.mobile.util.firebase.google_in_app_updates

import android.app.Activity
import android.content.IntentSender
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory as UpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.Moshi
import androidx.core.content.ContextCompat
import tn.RemoteConfig
import java.lang.ref.WeakReference
import java.util.Locale
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.updates.UpdateInfo
import kz.lanvotia.mobile.model.updates.Updates
import app.update.UpdateInstallStateListener

/**
 * The weak reference is read once, at construction. If the activity is already gone or is not a
 * ComponentActivity, activity is null and checkForUpdates does nothing.
 */
class UpdateService(activityWeakReference: WeakReference<Activity>) {

    /**
     * Stays UNKNOWN until the observer runs; only this class can change it, so outside readers see
     * the last computed priority.
     */
    var priority: InAppUpdatePriority = InAppUpdatePriority.UNKNOWN
        private set
    private val activity: ComponentActivity? = activityWeakReference.get() as? ComponentActivity
    /**
     * Assigned only in the MEDIUM branch, right before a flow starts, and built from this service
     * and the same manager that runs the flow.
     */
    var installStateUpdatedListener: UpdateInstallStateListener? = null

    fun checkForUpdates(moshi: Moshi) {
        activity?.let {
            // A fresh manager is created on each call; that one instance goes to the listener, the
            // flow and the snackbar, so completeUpdate acts on the manager that ran the flow.
            val appUpdateManager = UpdateManagerFactory.create(it)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // Everything below runs only after the info task succeeded, so reading
            // appUpdateInfoTask.result later returns the fetched info.
            appUpdateInfoTask.addOnSuccessListener { _ ->
                // Load the published update list, then pick the update flow by its priority
                val data = MutableLiveData<Updates>()
                // The list is Remote Config's "updates" value.
                data.value = RemoteConfig.instance.getString("updates").takeIf { it.isNotEmpty() }
                    ?.let { json -> runCatching { moshi.adapter(Updates::class.java).fromJson(json) }.getOrNull() }

                // The value is set before observing, so the observer receives it once the activity
                // is at least started. An empty config or a parse failure delivers null, which
                // leads to priority LOW.
                data.observe(it) { updates ->
                    val updateInfo: UpdateInfo? = updates?.updates?.filter { it.version > 821 }
                        ?.maxByOrNull { it.updatePriority }
                    // Example: entries (version 800, priority 2), (830, 1), (900, 0) filter to 830
                    // and 900; maxByOrNull picks 830, so priorityId is 1. A null list or no newer
                    // entry gives 0.
                    val priorityId = if (updateInfo != null) updateInfo.updatePriority else 0

                    // Any other value, such as 3 or a negative number, becomes UNKNOWN, which,
                    // like LOW, starts no flow.
                    priority = when (priorityId) {
                        0 -> InAppUpdatePriority.LOW
                        1 -> InAppUpdatePriority.MEDIUM
                        2 -> InAppUpdatePriority.HIGH
                        else -> InAppUpdatePriority.UNKNOWN
                    }

                    when (priority) {
                        InAppUpdatePriority.MEDIUM -> {
                            val info = appUpdateInfoTask.result
                            // A flow starts only if availability is 2 or 3 and type 0 is allowed.
                            // Otherwise the code checks for an install status of 11.
                            if (
                                (info.updateAvailability() == 2 ||
                                info.updateAvailability() == 3) &&
                                info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))
                            ) {
                                // Registered before the flow starts, so install state changes from
                                // this flow reach the listener.
                                installStateUpdatedListener = UpdateInstallStateListener(this, appUpdateManager)
                                appUpdateManager.registerListener(installStateUpdatedListener!!)
                                if (activity != null) {
                                    try {
                                        // The outcome returns to the activity under request code
                                        // 123.
                                        appUpdateManager.startUpdateFlowForResult(info, 0, activity, 123)
                                    } catch (e: IntentSender.SendIntentException) {
                                        // A failed launch is only logged; priority keeps its new
                                        // value.
                                        e.printStackTrace()
                                    }
                                }
                            } else if (info.installStatus() == 11) {
                                //check state UPDATE DOWNLOADED
                                showUpdateSnackbar(appUpdateManager)
                            }
                        }
                        // This branch registers no listener and shows no snackbar; it needs
                        // availability 2 or 3 and type 1 allowed.
                        InAppUpdatePriority.HIGH -> {
                            val info = appUpdateInfoTask.result
                            if (
                                info.updateAvailability() == 2 ||
                                info.updateAvailability() == 3
                            ) {

                                if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1)) && activity != null) {
                                    try {
                                        appUpdateManager.startUpdateFlowForResult(info, 1, activity, 123)
                                    } catch (e: IntentSender.SendIntentException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Shows an indefinite snackbar whose action calls completeUpdate on the given manager. It
     * returns quietly if there is no activity, no base context or no content view.
     */
    fun showUpdateSnackbar(appUpdateManager: UpdateManager) {
        val activity = activity ?: return
        val context = activity.baseContext ?: return
        // The content view's rootView is the window's top view, so the snackbar is anchored to the
        // whole window.
        val rootView = activity.findViewById<View>(android.R.id.content)?.rootView ?: return

        val snackbar = Snackbar
            .make(rootView, context.getString(R.string.update_is_ready_to_install), Snackbar.LENGTH_INDEFINITE)

        // Locale.ROOT keeps the uppercase conversion independent of the device's locale rules.
        snackbar.setAction(
            context.getString(R.string.install).uppercase(Locale.ROOT)
        ) { appUpdateManager.completeUpdate() }

        //Set color action
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        //Show snackbar
        snackbar.show()
    }
}
