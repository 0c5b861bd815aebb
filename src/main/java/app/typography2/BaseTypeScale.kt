/*
 * Sets the shared text style defaults: the bundled bold font, bold weight, 24sp size and 28sp line
 * height. Subclasses inherit these and override size, line height and letter spacing.
 */
package app.typography2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.resources3.FontIds
import app.theme.typography.TextStyleSpec

abstract class BaseTypeScale : TextStyleSpec {
    override val fontFamily: FontFamily = FontFamily(Font(FontIds.montserrat_bold))
    override val fontWeight: FontWeight = FontWeight.Bold
    override val fontSize: TextUnit = 24.sp
    override val lineHeight: TextUnit = 28.sp
}
