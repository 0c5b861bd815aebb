package gs

// kotlin.* classes under the obfuscated package that the code imports.
typealias Lazy<T> = kotlin.Lazy<T>
typealias b_2<R> = kotlin.Function<R>
typealias c_2<T> = kotlin.Lazy<T>
