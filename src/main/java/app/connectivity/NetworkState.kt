package app.connectivity

// WorkManager's NetworkState under the renamed package that the code imports.
typealias NetworkState = androidx.work.impl.constraints.NetworkState
