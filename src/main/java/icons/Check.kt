package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.pds.icons.LinearIcons
import app.resources3.DrawableIds

/**
 * Linear check icon; painterResource requires it be read inside composition.
 */
val LinearIcons.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = DrawableIds.ic_check_linear_24))

/** The check icon as the snackbars and result screens use it. */
object CheckIcon {
    val linear: IconPainter
        @Composable
        get() = LinearIcons.linear.Linear
}
