package work.constraints.controllers

import android.os.Build

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.a_2
import androidx.work.impl.model.WorkSpec

import app.connectivity.NetworkState

import trackers.StateTracker

/**
 * Constraint controller for an unmetered network. On API 30 and above a temporarily
 * unmetered network type is accepted as well.
 */
class UnmeteredNetworkController(tracker: StateTracker<NetworkState>) : a_2<NetworkState>(tracker) {
    // Constraint reason id
    override fun a(): Int = 7

    // Whether the work spec requires this constraint
    override fun b(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        // TEMPORARILY_UNMETERED counts only on API 30 and above. The violation check has no API
        // gate: any metered or disconnected network blocks the work.
        return networkType == NetworkType.UNMETERED || (
                Build.VERSION.SDK_INT >= 30 &&
                networkType == NetworkType.TEMPORARILY_UNMETERED)
    }

    // Whether the tracked value violates the constraint
    override fun c(value: NetworkState) = !value.isConnected || value.isMetered
}
