/*
 * Holds a single spacing size constant of 4f, the same value as AppBarDefaults.ContentSpacing.
 */
package ui.compose

object SmallSpacing {
    val Size: Float = 4f
}
