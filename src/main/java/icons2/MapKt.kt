/*
 * Wraps the map drawable's painter in an IconPainter so a composable can show it as an icon.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.resources3.DrawableIds

@Composable
fun getLinearMapIcon(): IconPainter {
    return IconPainter(
        painter = painterResource(DrawableIds.ic_map)
    )
}
