package delegate

/** A Compose state read and written as a delegated property: MutableState under the name that the code imports. */
typealias ValueDelegate<T> = androidx.compose.runtime.MutableState<T>
