package functions

/** A function of three arguments (the item, the list and the position of an adapter's item check). */
typealias TriFunction<A, B, C, R> = (A, B, C) -> R
