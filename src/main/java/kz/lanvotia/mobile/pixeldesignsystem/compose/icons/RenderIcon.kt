package kz.lanvotia.mobile.pixeldesignsystem.compose.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pds.icons.IconColor
import app.pds.icons.IconPainter
import icons.IconStyle

/** Draws a design-system icon (as PdsIcon does): square, of the given size, tinted when a colour is given. */
@Composable
fun renderIcon(
    icon: IconPainter,
    modifier: Modifier = Modifier,
    size: IconSize = IconSize.s24,
    color: IconColor? = null,
    contentDescription: String? = null,
) {
    PdsIcon(icon = icon, modifier = modifier, size = size, color = color, contentDescription = contentDescription)
}

/** Draws [icon] in the size of [style]. */
@Composable
fun renderIcon(icon: IconPainter, modifier: Modifier = Modifier, style: IconStyle) = renderIcon(icon, modifier, style.size)
