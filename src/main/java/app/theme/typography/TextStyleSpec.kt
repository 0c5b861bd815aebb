package app.theme.typography

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Describes the font and spacing values of one text style.
 */
interface TextStyleSpec {
    val fontSize: TextUnit
    val fontFamily: FontFamily
    val fontWeight: FontWeight
    val lineHeight: TextUnit
    val letterSpacing: Float
}
