/*
 * Gives a fixed 56 dp threshold in pixels for the given density, for example 168 px at density 3.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal object PositionalThreshold1 {
    operator fun invoke(density: Density, f: Float): Float = with(density) { 56.dp.toPx() }
}
