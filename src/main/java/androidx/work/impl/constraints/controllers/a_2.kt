package androidx.work.impl.constraints.controllers

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

// WorkManager's ConstraintController under its obfuscated name, with its members' obfuscated names
// (a = reason, b = hasConstraint, c = isConstrained).
abstract class a_2<T>(tracker: ConstraintTracker<T>) : ConstraintController<T>(tracker) {
    abstract fun a(): Int
    abstract fun b(workSpec: WorkSpec): Boolean
    abstract fun c(value: T): Boolean

    override val reason: Int get() = a()
    override fun hasConstraint(workSpec: WorkSpec): Boolean = b(workSpec)
    override fun isConstrained(value: T): Boolean = c(value)
}
