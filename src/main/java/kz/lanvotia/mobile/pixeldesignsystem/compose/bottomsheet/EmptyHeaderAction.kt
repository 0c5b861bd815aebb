/*
 * A no-op callback for header action slots.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

internal val emptyHeaderAction: () -> Unit = {}
