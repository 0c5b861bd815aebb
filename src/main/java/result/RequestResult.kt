package result

/** A request's state as the profile editing names it. */
typealias RequestResult<T> = Result2<T>
