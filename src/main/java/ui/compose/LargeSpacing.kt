/*
 * Holds a single spacing size constant of 16f.
 */
package ui.compose

object LargeSpacing {
    val Size: Float = 16f
}
