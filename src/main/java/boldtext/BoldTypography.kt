package boldtext

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.resources3.FontIds
import app.theme.typography.TextStyleSpec

/**
 * Bold Montserrat dimensions of the bold labels and the buttons; the sizes step down as the
 * regular dimensions in app.typography do.
 */
abstract class BoldTypography(
    override val fontSize: TextUnit,
    override val lineHeight: TextUnit,
    override val letterSpacing: Float,
) : TextStyleSpec {
    override val fontFamily: FontFamily = FontFamily(Font(FontIds.montserrat_bold))
    override val fontWeight: FontWeight = FontWeight.Bold
}

class BoldLabelLargeDimens : BoldTypography(16.sp, 24.sp, 0.16f)

class BoldLabelMediumDimens : BoldTypography(14.sp, 20.sp, 0.04f)

class BoldLabelSmallDimens : BoldTypography(12.sp, 16.sp, 0.06f)

class BoldBodyDimens : BoldTypography(10.sp, 16.sp, 0.22f)

class ButtonXLargeDimens : BoldTypography(16.sp, 24.sp, 0.16f)

class ButtonLargeDimens : BoldTypography(14.sp, 20.sp, 0.04f)

class ButtonSmallDimens : BoldTypography(10.sp, 16.sp, 0.22f)
