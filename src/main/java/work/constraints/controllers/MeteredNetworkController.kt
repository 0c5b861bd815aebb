package work.constraints.controllers

import android.os.Build

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.a_2
import androidx.work.impl.model.WorkSpec

import app.connectivity.NetworkState

import logging.WorkLogger

import trackers.StateTracker

class MeteredNetworkController(tracker: StateTracker<NetworkState>) : a_2<NetworkState>(tracker) {
    // Constraint reason id
    override fun a(): Int = 7

    // Whether the work spec requires this constraint
    override fun b(workSpec: WorkSpec): Boolean {
        // Shares reason id 7 with the other network controllers but matches only METERED specs.
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    // Whether the tracked value violates the constraint
    override fun c(value: NetworkState): Boolean {
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 the network must be both connected and metered.
            return !value.isConnected || !value.isMetered
        }
        // Below API 26 the metered flag is ignored, so any connected network passes; a log line is
        // written on every check.
        WorkLogger.get().debug(TAG,
            "Metered network constraint is not supported before API 26, only checking for connected state."
        )
        return !value.isConnected
    }

    companion object {
        val TAG: String = WorkLogger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
