/*
 * Forwards typography to the Compose Material theme, so callers read it through this object; it is
 * readable only from composable code.
 */
package ui.compose

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object MaterialTheme {
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = androidx.compose.material.MaterialTheme.typography
}
