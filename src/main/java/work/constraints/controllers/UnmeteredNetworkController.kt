package work.constraints.controllers

import android.app.job.JobParameters
import android.os.Build

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec

import androidx.work.impl.constraints.NetworkState

import androidx.work.impl.constraints.trackers.ConstraintTracker

/**
 * Constraint controller for an unmetered network. On API 30 and above a temporarily
 * unmetered network type is accepted as well.
 */
class UnmeteredNetworkController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    // Constraint reason id
    override val reason: Int get() = JobParameters.STOP_REASON_CONSTRAINT_CONNECTIVITY

    // Whether the work spec requires this constraint
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        // TEMPORARILY_UNMETERED counts only on API 30 and above. The violation check has no API
        // gate: any metered or disconnected network blocks the work.
        return networkType == NetworkType.UNMETERED || (
                Build.VERSION.SDK_INT >= 30 &&
                networkType == NetworkType.TEMPORARILY_UNMETERED)
    }

    // Whether the tracked value violates the constraint
    override fun isConstrained(value: NetworkState) = !value.isConnected || value.isMetered
}
