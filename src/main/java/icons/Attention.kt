/*
 * Adds a composable Linear painter on IconTints that wraps the attention drawable.
 * AttentionIcon.linear reads Linear from IconTints.primary on each read within composition.
 */
package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.pds.icons.IconTints
import app.resources3.DrawableIds

val IconTints.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = DrawableIds.ic_essetional_attention24))

/** The attention icon as the in-page notifications use it. */
object AttentionIcon {
    val linear: IconPainter
        @Composable
        get() = IconTints.primary.Linear
}
