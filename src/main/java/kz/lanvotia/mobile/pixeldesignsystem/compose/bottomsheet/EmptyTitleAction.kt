/*
 * A no-op callback for title action slots.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

internal val emptyTitleAction: () -> Unit = {}
