package work.constraints.controllers

import android.app.job.JobParameters
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec

import androidx.work.impl.constraints.trackers.ConstraintTracker

class StorageNotLowController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    // Constraint reason id
    override val reason: Int get() = JobParameters.STOP_REASON_CONSTRAINT_STORAGE_NOT_LOW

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
