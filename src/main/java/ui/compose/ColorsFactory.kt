/*
 * Declares a composable source of a color state chosen from enabled and selected flags.
 */
package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface ColorsFactory {
    @Composable
    fun colors(enabled: Boolean, selected: Boolean, ): State<Color>
}
