package logging

// WorkManager's Logger under the renamed package that the code imports.
typealias WorkLogger = androidx.work.Logger
