package common

// kotlin.Lazy under the package the compiled `by viewModels()` pieces import.
typealias Lazy<T> = kotlin.Lazy<T>
