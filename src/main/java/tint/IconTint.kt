package tint

import androidx.compose.runtime.Composable
import app.pds.icons.IconColor

/** Icon tints by their role. */
object IconTint {
    /** A quiet icon beside content (a row's delete). */
    @Composable
    fun muted(): IconColor = IconColor.secondary100

    /** A secondary icon (the cart's share). */
    @Composable
    fun secondary(): IconColor = IconColor.secondary100
}
