/*
 * Adds two composable IconStrokes extensions that load refresh drawables through painterResource
 * and wrap each in an IconPainter.
 */
package app.icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.pds.icons.IconStrokes
import app.resources3.DrawableIds

object RefreshIcons {
    /**
     * Must be called during composition, because painterResource reads resources through the
     * composition.
     */
    @Composable
    fun IconStrokes.getRefreshCircle() = IconPainter(
        painter = painterResource(DrawableIds.ic_refresh_circle24)
    )

    @Composable
    fun IconStrokes.getRefreshLinear() = IconPainter(
        painter = painterResource(DrawableIds.ic_refresh_linear24)
    )
}
