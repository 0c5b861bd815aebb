package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.CrossIcons
import app.pds.icons.IconPainter
import app.resources3.DrawableIds

/**
 * Linear cross icon; painterResource requires it be read inside composition.
 */
val CrossIcons.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(DrawableIds.ic_essetional_cross24))

/** The cross icon as the sheets and banners use it. */
object CrossIcon {
    val linear: IconPainter
        @Composable
        get() = CrossIcons.Linear
}
