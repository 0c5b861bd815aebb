package kz.lanvotia.mobile.pixeldesignsystem.compose.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The horizontal product card's rating stars; the empty stars keep the bar's own grey. */
@Composable
fun RatingBar(rating: Float, starSize: Int, emptyIcon: Painter, filledIcon: Painter, modifier: Modifier, emptyColor: Color, filledColor: Color, spacing: Dp) =
    RatingBar(rating, starSize.dp, filledIcon, emptyIcon, modifier, filledColor, spacing)

/** The cart's services sheet's stars (older parameter names), in the product card's star colour. */
@Composable
fun RatingBar(rating: Float, starSize: Int, starUnFilledIcon: Painter, starFilledIcon: Painter) =
    RatingBar(rating, starSize.dp, starFilledIcon, starUnFilledIcon, activeColor = Color(0xFFFBB800))
