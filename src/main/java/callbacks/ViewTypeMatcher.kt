package callbacks

/** A function of three arguments (Kotlin's Function3) under the name its implementers import. */
typealias ViewTypeMatcher<P1, P2, P3, R> = (P1, P2, P3) -> R
