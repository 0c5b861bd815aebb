/*
 * Holds one shared integer constant, ZERO, set to zero.
 */
package app.constants

object Constants {
    val ZERO = 0
}
