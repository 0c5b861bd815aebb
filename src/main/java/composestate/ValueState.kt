package composestate

/** Compose's read-only State under the name the main page's sections use. */
typealias ValueState<T> = androidx.compose.runtime.State<T>
