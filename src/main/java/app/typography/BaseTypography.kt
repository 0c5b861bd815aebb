package app.typography

import androidx.compose.ui.text.font.f_2
import androidx.compose.ui.text.font.i_2
import app.resources3.FontIds
import app.theme.typography.TextStyleSpec
import fonts.TextStyleFactory

abstract class BaseTypography : TextStyleSpec {

    /**
     * Shared by all typography dimens subclasses: 14-unit regular Montserrat.
     */
    override val color: o3.i_2 = TextStyleFactory.create(f_2.a(FontIds.montserrat_regular, null, 14))
    override val fontFamily: i_2 = i_2.c
}
