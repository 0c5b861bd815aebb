package work.constraints.controllers

import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec

import androidx.work.impl.constraints.trackers.ConstraintTracker

class StorageNotLowController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    // Constraint reason id
    override val reason: Int get() = 9

    // Whether the work spec requires this constraint
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow()
    }

    // Whether the tracked value violates the constraint
    override fun isConstrained(value: Boolean): Boolean {
        // A false reading blocks the work; only true lets it run.
        return !value
    }
}
