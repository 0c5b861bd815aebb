package iconset

import androidx.compose.runtime.Composable
import app.pds.icons.IconColor
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/** The design system's icon tints. */
object PdsIconColor {
    /** The regular icon tint: the page's primary text colour. */
    @Composable
    fun regular(): IconColor = IconColor(PDSTheme.colors.neutral.primary)
}
