package app.runtime

/** Compose's state holders under the names the launcher copies use. */
typealias State<T> = androidx.compose.runtime.State<T>
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
