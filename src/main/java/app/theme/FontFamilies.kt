package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.product.FontWeights

/**
 * Each family holds a single font registered as FontWeight.Normal, so any other requested weight
 * is matched against that one font.
 */
object FontFamilies {

    val boldFamily = FontFamily(
        Font(FontWeights.bold, FontWeight.Normal),
    )

    val semiBoldFamily = FontFamily(
        Font(FontWeights.semi_bold, FontWeight.Normal),
    )

    val regularFamily = FontFamily(
        Font(FontWeights.regular, FontWeight.Normal),
    )
}
