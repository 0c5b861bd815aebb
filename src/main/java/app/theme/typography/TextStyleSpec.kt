package app.theme.typography

import appearance.Appearance

/**
 * Describes the appearance, font and spacing values of one text style.
 */
internal interface TextStyleSpec {
    val appearance: Appearance
    val fontSize: Long
    val fontFamily: androidx.compose.ui.text.font.i_2
    val lineHeight: Long
    val letterSpacing: Float
}
