package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import j3.q_2

/**
 * Stateless no-op used where a value-change callback is required but nothing should happen.
 */
private object BasicTextFieldCustomOnValueChange : (q_2) -> Unit {
    override fun invoke(p1: q_2) {
        // Default callback, intentionally does nothing.
    }
}
