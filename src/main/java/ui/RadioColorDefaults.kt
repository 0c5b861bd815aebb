package ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import ui.compose.ColorsFactory

/** The colours of the design system's radio button. */
object RadioColorDefaults {
    /**
     * A disabled button takes defaultColor, a selected one selectedColor and an unselected one
     * rippleColor (the enabled ones animated).
     */
    @Composable
    fun colors(
        rippleColor: Color = Color(0xFFD6EDFF),
        selectedColor: Color = Color(0xFF2196F3),
        defaultColor: Color = Color(0xFF2196F3),
    ): ColorsFactory = object : ColorsFactory {
        @Composable
        override fun colors(enabled: Boolean, selected: Boolean): State<Color> {
            val target = when {
                !enabled -> defaultColor
                selected -> selectedColor
                else -> rippleColor
            }
            return if (enabled) animateColorAsState(target, tween(100), label = "radio") else rememberUpdatedState(target)
        }
    }
}
