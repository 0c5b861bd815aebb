package savedstate

/** AndroidX SavedState's registry under the name this package uses. */
typealias SavedStateRegistry = androidx.savedstate.SavedStateRegistry
