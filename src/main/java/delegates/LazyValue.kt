package delegates

// A value made on first use: kotlin.Lazy under the name that the code imports.
typealias LazyValue<T> = kotlin.Lazy<T>
