/*
 * Draws plain text in the large regular style with the mediumDark background color, both read from
 * the composition locals on each composition. As an inline value class, it wraps only the string.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

@JvmInline
private value class PdsTextFieldTextContent(private val text: String) {
    @Composable
    operator fun invoke() {
        val textStyle = LocalTypography.current.regular.l
        val textColor = getLocalColors().current.backgroundColors.mediumDark

        Text(text = text, color = textColor, style = textStyle)
    }
}
