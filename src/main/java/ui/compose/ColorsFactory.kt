package ui.compose

import androidx.compose.runtime.Composable
import graphics.Color
import state.State

interface ColorsFactory {
    @Composable
    fun colors(enabled: Boolean, selected: Boolean, ): State<Color>
}
