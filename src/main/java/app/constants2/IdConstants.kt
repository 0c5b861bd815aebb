/*
 * Exposes ids, a fixed read-only set of two integers.
 */
package app.constants2

object IdConstants {
    val ids = setOf(
        7,
        20,
    )
}
