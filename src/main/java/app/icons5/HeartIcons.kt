/*
 * Turns two drawable resources into IconPainter extension functions on LinearIcons, and the
 * HeartIcons object calls those extensions on LinearIcons.linear.
 */
package app.icons5

import androidx.compose.runtime.Composable
import app.pds.icons.IconPainter
import app.pds.icons.LinearIcons
import app.resources3.DrawableIds
import androidx.compose.ui.res.painterResource

@Composable
fun LinearIcons.getHeartColor(): IconPainter {
    // painterResource only works inside a composition, so these functions and their callers must
    // be @Composable.
    val heartIcon = painterResource(DrawableIds.ic_heart_color24)
    return IconPainter(heartIcon)
}

@Composable
fun LinearIcons.getHeartLinear(): IconPainter {
    val heartIcon = painterResource(DrawableIds.ic_heart_linear24)
    return IconPainter(heartIcon)
}

/** The two hearts under the names the Airba cards call. */
object HeartIcons {
    @Composable
    fun heartColor() = LinearIcons.linear.getHeartColor()

    @Composable
    fun heartLinear() = LinearIcons.linear.getHeartLinear()
}
