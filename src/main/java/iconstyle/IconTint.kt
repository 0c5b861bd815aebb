package iconstyle

import androidx.compose.runtime.Composable
import app.pds.icons.IconColor

/** Icon tints by role; primary is the tint of an icon on the figure's primary fill. */
object IconTint {
    val primary: IconColor
        @Composable
        get() = IconColor.white
}
