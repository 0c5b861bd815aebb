package work.constraints.controllers

import android.app.job.JobParameters
import androidx.work.impl.constraints.controllers.a_2
import androidx.work.impl.model.WorkSpec

import trackers.ChargingStateTracker

class BatteryChargingController(tracker: ChargingStateTracker) :
    a_2<Boolean>(tracker) {
    // Constraint reason id
    override fun a(): Int = JobParameters.STOP_REASON_CONSTRAINT_CHARGING

    // Whether the work spec requires this constraint
    override fun b(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging()
    }

    // Whether the tracked value violates the constraint
    override fun c(value: Boolean): Boolean {
        // A false reading blocks the work; only true lets it run.
        return !value
    }
}
