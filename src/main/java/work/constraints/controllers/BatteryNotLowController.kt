package work.constraints.controllers

import androidx.work.impl.constraints.controllers.a_2
import androidx.work.impl.model.WorkSpec

import trackers.StateTracker

class BatteryNotLowController(tracker: StateTracker<Boolean>) : a_2<Boolean>(tracker) {
    // Constraint reason id
    override fun a(): Int = 5

    // Whether the work spec requires this constraint
    override fun b(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow()
    }

    // Whether the tracked value violates the constraint
    override fun c(value: Boolean): Boolean {
        // A false reading blocks the work; only true lets it run.
        return !value
    }
}
