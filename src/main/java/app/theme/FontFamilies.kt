/*
 * Defines three Compose font families, each with one bundled font resource registered at Normal
 * weight, for use by the Fonts text styles.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.resources3.FontIds

object FontFamilies {

    val boldFamily = FontFamily(
        Font(FontIds.montserrat_bold, FontWeight.Normal),
    )

    val semiBoldFamily = FontFamily(
        Font(FontIds.montserrat_medium, FontWeight.Normal),
    )

    val regularFamily = FontFamily(
        Font(FontIds.montserrat_regular, FontWeight.Normal),
    )
}
