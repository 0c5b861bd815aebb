package app.typography2

import androidx.compose.ui.text.font.f_2
import androidx.compose.ui.unit.sp
import app.resources3.FontIds
import app.theme.typography.TextStyleSpec
import o3.g_2
import o3.i_2

/**
 * Subclasses override size, line height and letter spacing but share this bold font family and
 * weight.
 */
abstract class BaseTypeScale : TextStyleSpec {
    /**
     * Font resource, weight and 14 are passed as given to the font factories.
     */
    override val fontFamily: i_2 = g_2.a(f_2.a(FontIds.montserrat_bold, null, 14))
    override val fontWeight = androidx.compose.ui.text.font.i_2.e
    override val fontSize = 24.sp
    override val lineHeight = 28.sp
}
