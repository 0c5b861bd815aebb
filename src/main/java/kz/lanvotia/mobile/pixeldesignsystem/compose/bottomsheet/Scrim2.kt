package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A composable wrapper that passes its stored color, dismiss callback and enabled flag on to
 * Scrim.
 */
internal class Scrim2(
    private val color: Color,
    private val onDismiss: () -> Unit,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        Scrim(color, onDismiss, enabled)
    }
}
