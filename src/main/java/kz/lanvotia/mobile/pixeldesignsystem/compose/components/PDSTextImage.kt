/*
 * Lays out an optional icon and a text in one horizontal Row, both centred vertically, with a gap
 * between them that appears only when there is an icon. Two variants take composable slots and
 * differ only in whether the icon comes before or after the text. The third draws a drawable
 * resource and a string itself.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The icon goes before the text. The Float spacing becomes dp, so the default 8f gives an 8dp gap.
 * A null icon leaves only the text, with no gap.
 */
@Composable
fun PDSIconWithText(
    modifier: Modifier = Modifier,
    spacing: Float = 8f,
    icon: @Composable (() -> Unit)?,
    text: @Composable () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        icon?.let {
            it()
            Spacer(Modifier.width(spacing.dp))
        }
        text()
    }
}

/**
 * Draws the icon at a fixed 16dp before the text. The spacing here is an Int.
 */
@Composable
fun PDSTextImage(
    icon: Int?,
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    tint: Color? = null,
    spacing: Int = 8,
) {
    Row(
        modifier = modifier, verticalAlignment = Alignment.CenterVertically,
    ) {
        // A resource id of 0 means "no icon"
        icon?.takeIf { it != 0 }?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = tint?.let { ColorFilter.tint(it) },
            )
            // The Spacer has no size of its own, so its start padding alone sets the gap: spacing
            // 8 gives 8dp.
            Spacer(modifier = Modifier.padding(start = spacing.dp))
        }
        Text(
            text = text,
            color = color,
            style = style
        )
    }

}

/**
 * This is PDSIconWithText with the order reversed, so the text comes first and the icon after it.
 */
@Composable
fun PDSTextWithIcon(
    modifier: Modifier = Modifier,
    spacing: Float = 8f,
    text: @Composable () -> Unit,
    icon: @Composable (() -> Unit)?,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        text()
        // The spacer comes before the icon, so it lies between text and icon; a null icon adds
        // neither.
        icon?.let {
            Spacer(Modifier.width(spacing.dp))
            it()
        }
    }
}
