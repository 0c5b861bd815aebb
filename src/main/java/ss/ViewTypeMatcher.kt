package ss

/** A three-argument callback under the name the cart's click handlers import. */
typealias ViewTypeMatcher<P1, P2, P3, R> = callbacks.ViewTypeMatcher<P1, P2, P3, R>
