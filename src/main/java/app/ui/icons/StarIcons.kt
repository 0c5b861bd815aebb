/*
 * Supplies filled and outlined star painters as LinearIcons extensions, each wrapping a drawable
 * resource in IconPainter. The StarIcons object mirrors both extensions by forwarding to
 * LinearIcons.linear.
 */
package app.ui.icons

import androidx.compose.runtime.Composable
import app.pds.icons.IconPainter
import app.pds.icons.LinearIcons
import app.resources3.DrawableIds

/**
 * Must run inside composition, because painterResource loads the drawable through the current
 * composition's resources.
 */
@Composable
fun LinearIcons.starFillIcon(): IconPainter {
    return IconPainter(
        androidx.compose.ui.res.painterResource(DrawableIds.ic_star_fill)
    )
}

/**
 * The outlined counterpart of starFillIcon, built the same way from the linear star drawable.
 */
@Composable
fun LinearIcons.starLinearIcon(): IconPainter {
    return IconPainter(
        androidx.compose.ui.res.painterResource(DrawableIds.ic_star_linear)
    )
}

/** The rating stars under the name their callers use (StarIcons.starFillIcon()). */
object StarIcons {
    /**
     * Both wrappers forward to the same extensions, so each name resolves to the same drawable.
     */
    @Composable
    fun starFillIcon(): IconPainter = LinearIcons.linear.starFillIcon()

    @Composable
    fun starLinearIcon(): IconPainter = LinearIcons.linear.starLinearIcon()
}
