/*
 * Shared toolbar spacing: content padding from the app-bar start inset to 16dp at the end, plus a
 * 4dp gap.
 */
package toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.AppBarStartPadding

object ToolbarDefaults {
    val contentPadding =
        PaddingValues(start = AppBarStartPadding, end = 16.dp)

    val smallSpacing = 4.dp
}
