package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.pds.icons.IconShapes
import app.resources3.DrawableIds

/**
 * A composable Linear extension on IconShapes that wraps the plus drawable in a new IconPainter on
 * each read.
 */
val IconShapes.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = DrawableIds.ic_essentional_plus_linear_20))
