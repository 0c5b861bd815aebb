/*
 * Decides when work that requires a connected network must wait, judging by the tracked network
 * state.
 */
package work.constraints.controllers

import android.app.job.JobParameters
import android.os.Build

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec

import androidx.work.impl.constraints.NetworkState

import androidx.work.impl.constraints.trackers.ConstraintTracker

class ConnectedNetworkController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    // Constraint reason id
    override val reason: Int get() = JobParameters.STOP_REASON_CONSTRAINT_CONNECTIVITY

    // Whether the work spec requires this constraint
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    // Whether the tracked value violates the constraint
    override fun isConstrained(value: NetworkState): Boolean {
        // From API 26 on, the network must also be validated, so a connected network that has not
        // been validated still holds the work back. Below API 26 only connectivity is checked.
        if (Build.VERSION.SDK_INT >= 26) {
            return !value.isConnected || !value.isValidated
        }
        return !value.isConnected
    }
}
