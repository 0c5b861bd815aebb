/*
 * Sealed flag for nested list fling handling; only snapping exists.
 */
package kz.lanvotia.mobile.screens.main.refactor

sealed class FlingSnapMode {
    object Snap : FlingSnapMode()
}
