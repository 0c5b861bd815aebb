/*
 * Adds two check icons to LinearIcons, built from the circle and fill drawables. Their getters are
 * composable, so they can only be read during composition.
 */
package app.compose.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.pds.icons.LinearIcons
import app.resources3.DrawableIds

@get:Composable
val LinearIcons.Circle: IconPainter
    get() = IconPainter(
        painter = painterResource(DrawableIds.ic_check_circle),
    )

@get:Composable
val LinearIcons.Fill: IconPainter
    get() = IconPainter(
        painter = painterResource(DrawableIds.ic_check_fill),
    )
