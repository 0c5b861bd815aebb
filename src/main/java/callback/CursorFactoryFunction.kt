package callback

/** A function of four arguments (Kotlin's Function4) under the name the old cart's adapter gives its callbacks. */
typealias CursorFactoryFunction<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R
