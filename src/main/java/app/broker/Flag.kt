/*
 * Carries a single enabled boolean value.
 */
package app.broker

class Flag(
    val enabled: Boolean
)
