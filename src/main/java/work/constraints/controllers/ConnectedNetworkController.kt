package work.constraints.controllers

import android.os.Build

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.a_2
import androidx.work.impl.model.WorkSpec

import app.connectivity.NetworkState

import trackers.StateTracker

class ConnectedNetworkController(tracker: StateTracker<NetworkState>) : a_2<NetworkState>(tracker) {
    // Constraint reason id
    override fun a(): Int = 7

    // Whether the work spec requires this constraint
    override fun b(workSpec: WorkSpec): Boolean {
        // Only CONNECTED specs; metered, unmetered and not-roaming types go to their own
        // controllers.
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    // Whether the tracked value violates the constraint
    override fun c(value: NetworkState): Boolean {
        // From API 26 the network must also be validated; older releases check connection only.
        if (Build.VERSION.SDK_INT >= 26) {
            return !value.isConnected || !value.isValidated
        }
        return !value.isConnected
    }
}
