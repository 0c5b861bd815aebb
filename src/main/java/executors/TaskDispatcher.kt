package executors

// The dispatcher that background work of the app runs on; this package's importers name it here.
typealias TaskDispatcher = kotlinx.coroutines.CoroutineDispatcher
