package result

/** The same result type under the name some of its users import. */
typealias ResultState<T> = Result2<T>
