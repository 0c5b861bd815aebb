package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.ui.geometry.Offset

/**
 * Adapts a dismiss callback that takes no arguments to the Offset-taking shape that a tap handler
 * expects.
 */
internal class ScrimDismissModifier111(
    private val onDismiss: () -> Unit,
) {
    operator fun invoke(it: Offset) {
        onDismiss()
    }
}
