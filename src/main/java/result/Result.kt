package result

/** The same result type under the name most of its users import. */
typealias Result<T> = Result2<T>
