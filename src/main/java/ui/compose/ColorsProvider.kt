/*
 * Declares composable lookups that return container color states, one for the normal case and one
 * for the disabled case, each keyed by an enabled flag.
 */
package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface ColorsProvider {
    @Composable
    fun containerColor(enabled: Boolean): State<Color>

    @Composable
    fun disabledContainerColor(enabled: Boolean): State<Color>
}
