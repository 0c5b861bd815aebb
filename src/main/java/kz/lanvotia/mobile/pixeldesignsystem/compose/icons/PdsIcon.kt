/*
 * Renders icon painters at an IconSize with optional tint; both shorter overloads delegate to the
 * full version.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.pds.icons.IconColor
import app.pds.icons.IconPainter

/**
 * Рисует иконку заданного размера; если задан цвет, иконка тонируется им (SrcIn).
 */
@Composable
fun PdsIcon(
    icon: IconPainter,
    modifier: Modifier = Modifier,
    size: IconSize = IconSize.s24,
    color: IconColor? = null,
    contentDescription: String? = null,
) {
    // Size goes after the caller's modifier, so an earlier size there wins; s24 yields 24.dp.
    val finalModifier = modifier.size(size.value.dp)
    // With no color the filter is null and the painter keeps its own colors.
    val filter = color?.let {
        ColorFilter.tint(it.value)
    }
    Image(
        painter = icon.painter,
        contentDescription = contentDescription,
        modifier = finalModifier,
        colorFilter = filter,
    )
}

/**
 * Keeps the default s24 size and passes tint as color.
 */
@Composable
fun PdsIcon(symbolIcon: IconPainter, tint: IconColor, modifier: Modifier = Modifier) = PdsIcon(symbolIcon, modifier, color = tint)

@Composable
fun PdsIcon(icon: IconPainter, tint: IconColor, size: IconSize, modifier: Modifier = Modifier) = PdsIcon(icon, modifier, size, tint)
