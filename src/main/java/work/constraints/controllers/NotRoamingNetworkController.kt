/*
 * Holds back work that requires a network that is not roaming until the tracked network state
 * meets that requirement.
 */
package work.constraints.controllers

import android.app.job.JobParameters
import android.os.Build

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec

import androidx.work.impl.constraints.NetworkState

import androidx.work.Logger

import androidx.work.impl.constraints.trackers.ConstraintTracker

class NotRoamingNetworkController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    // Constraint reason id
    override val reason: Int get() = JobParameters.STOP_REASON_CONSTRAINT_CONNECTIVITY

    // Whether the work spec requires this constraint
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    // Whether the tracked value violates the constraint
    override fun isConstrained(value: NetworkState): Boolean {
        // From API 24 on, the work is held back unless the network is connected and not roaming.
        // For example, a connected roaming network still blocks it.
        if (Build.VERSION.SDK_INT >= 24) {
            return !value.isConnected || !value.isNotRoaming
        }
        // Below API 24 roaming is not checked, so any connected network meets the constraint, and
        // each such check writes a debug log.
        Logger.get().debug(TAG,
            "Not-roaming network constraint is not supported before API 24, only checking for connected state."
        )
        return !value.isConnected
    }

    companion object {
        /**
         * Prefixed tag used only for the debug message written below API 24.
         */
        val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
