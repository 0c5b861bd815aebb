/*
 * Wraps the left arrow drawable in an IconPainter; callable only from composition.
 */
package app.designicons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.resources3.DrawableIds

object ArrowIcons {

    @Composable
    fun getLeft() = IconPainter(painterResource(id = DrawableIds.ic_arrow_left24))
}
