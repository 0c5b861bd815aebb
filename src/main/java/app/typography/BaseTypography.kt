/*
 * Base text style for the dimens classes shown here: they inherit the regular Montserrat family
 * and normal weight, and set only size, line height and spacing.
 */
package app.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.resources3.FontIds
import app.theme.typography.TextStyleSpec

abstract class BaseTypography : TextStyleSpec {

    /**
     * Shared by all typography dimens subclasses: regular Montserrat.
     */
    override val fontFamily: FontFamily = FontFamily(Font(FontIds.montserrat_regular))
    override val fontWeight: FontWeight = FontWeight.Normal
}
