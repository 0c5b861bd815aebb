package kz.lanvotia.mobile.util.firebase.google_in_app_updates

import android.app.Activity
import android.content.IntentSender
import android.view.View
import androidx.lifecycle.MutableLiveData
import appupdate.UpdateManager
import appupdate.UpdateManagerFactory
import appupdate.UpdateOptions
import cart.CartState
import app.ui.click.NavigationClickListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.h_2
import com.squareup.moshi.Moshi
import app.configuration.ContextCompatHelper
import app.dispatch2.FragmentHolder
import java.lang.ref.WeakReference
import java.util.Locale
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.updates.UpdateInfo
import kz.lanvotia.mobile.model.updates.Updates
import app.update.UpdateInstallStateListener

/**
 * The weak reference is read once, at construction. If the activity is already gone or is not a
 * FragmentHolder, activity is null and checkUpdate does nothing.
 */
class UpdateService(activityWeakReference: WeakReference<Activity>) {

    private var priority: InAppUpdatePriority = InAppUpdatePriority.UNKNOWN
    private val activity: FragmentHolder? = activityWeakReference.get() as? FragmentHolder
    private var installListener: UpdateInstallStateListener? = null

    fun checkUpdate(moshi: Moshi) {
        activity?.let {
            val appUpdateManager = UpdateManagerFactory.create(it)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // The listener's argument is ignored. The info is read later from
            // appUpdateInfoTask.result, which exists by then because this code only runs on
            // success.
            appUpdateInfoTask.addOnSuccessListener { _ ->
                // Load the published update list, then pick the update flow by its priority
                val data = MutableLiveData<Updates>()
                CartState.getInstance().fetch().addOnCompleteListener(h_2(1, data, moshi))

                // Bound to the activity's lifecycle. It runs on each emission of data, so the flow
                // choice is repeated whenever the list is delivered again.
                data.observe(it) { updates ->
                    val updateInfo: UpdateInfo? = updates?.updates?.filter { it.version > 821 }
                        ?.maxByOrNull { it.updatePriority }
                    // If the list is null or has no entry above version 821, this is 0. Otherwise
                    // it is the highest priority. For example, entries with priorities 1 and 2
                    // give 2.
                    val priorityId = if (updateInfo != null) updateInfo.updatePriority else 0

                    // Ids outside 0..2 map to UNKNOWN, and UNKNOWN starts no flow.
                    priority = when (priorityId) {
                        0 -> InAppUpdatePriority.LOW
                        1 -> InAppUpdatePriority.MEDIUM
                        2 -> InAppUpdatePriority.HIGH
                        else -> InAppUpdatePriority.UNKNOWN
                    }

                    // Only MEDIUM and HIGH act. LOW, including the empty-list case, does nothing.
                    when (priority) {
                        InAppUpdatePriority.MEDIUM -> {
                            val info = appUpdateInfoTask.result
                            if (
                                (info.updateAvailability == 2 ||
                                info.updateAvailability == 3) &&
                                info.intentFor(UpdateOptions.of(0)) != null
                            ) {
                                // The install listener is registered before the flow starts, and
                                // only on this branch. The HIGH branch registers none.
                                installListener = UpdateInstallStateListener(this, appUpdateManager)
                                appUpdateManager.registerListener(installListener!!)
                                if (activity != null) {
                                    try {
                                        appUpdateManager.startUpdateFlow(info, 0, activity)
                                    } catch (e: IntentSender.SendIntentException) {
                                        // A launch failure is only logged, and priority keeps its
                                        // new value.
                                        e.printStackTrace()
                                    }
                                }
                            } else if (info.installStatus == 11) {
                                //check state UPDATE DOWNLOADED
                                showUpdateSnackbar(appUpdateManager)
                            }
                        }
                        InAppUpdatePriority.HIGH -> {
                            val info = appUpdateInfoTask.result
                            if (
                                info.updateAvailability == 2 ||
                                info.updateAvailability == 3
                            ) {

                                if (info.intentFor(UpdateOptions.of(1)) != null && activity != null) {
                                    try {
                                        appUpdateManager.startUpdateFlow(info, 1, activity)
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
     * Returns silently if the activity, its base context or the root view is unavailable.
     */
    private fun showUpdateSnackbar(appUpdateManager: UpdateManager) {
        val activity = activity ?: return
        val context = activity.baseContext ?: return
        val rootView = activity.findViewById<View>(android.R.id.content).rootView ?: return

        val snackbar = Snackbar
            .make(rootView, context.getString(R.string.update_is_ready_to_install), Snackbar.LENGTH_INDEFINITE)

        // Locale.ROOT keeps the uppercase label independent of the device locale.
        snackbar.setAction(
            context.getString(R.string.install).uppercase(Locale.ROOT),
            NavigationClickListener(appUpdateManager, 17))

        //Set color action
        snackbar.setActionTextColor(ContextCompatHelper.getColor(context, R.color.colorAccent))
        //Show snackbar
        snackbar.f()
    }
}
