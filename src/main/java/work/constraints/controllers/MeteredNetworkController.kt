/*
 * Holds back work that requires a metered network until the tracked network state meets that
 * requirement.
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

class MeteredNetworkController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    // Constraint reason id
    override val reason: Int get() = JobParameters.STOP_REASON_CONSTRAINT_CONNECTIVITY

    // Whether the work spec requires this constraint
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    // Whether the tracked value violates the constraint
    override fun isConstrained(value: NetworkState): Boolean {
        // From API 26 on, the work is held back unless the network is both connected and metered.
        // For example, a connected unmetered network still blocks it.
        if (Build.VERSION.SDK_INT >= 26) {
            return !value.isConnected || !value.isMetered
        }
        // Below API 26 meteredness is not checked, so any connected network meets the constraint,
        // and each such check writes a debug log.
        Logger.get().debug(TAG,
            "Metered network constraint is not supported before API 26, only checking for connected state."
        )
        return !value.isConnected
    }

    companion object {
        /**
         * Prefixed tag used only for the debug message written below API 26.
         */
        val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
