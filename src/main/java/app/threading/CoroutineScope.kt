package app.threading

/** kotlinx.coroutines' CoroutineScope under the name its importers use. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
