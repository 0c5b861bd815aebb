package observable

// Compose runtime's State under the renamed package that the code imports.
typealias ValueHolder<T> = androidx.compose.runtime.State<T>
