package trackers

// WorkManager's constraint trackers under the renamed package that the code imports.
typealias StateTracker<T> = androidx.work.impl.constraints.trackers.ConstraintTracker<T>
typealias ChargingStateTracker = androidx.work.impl.constraints.trackers.BatteryChargingTracker
