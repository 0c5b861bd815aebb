package kz.lanvotia.mobile.pixeldesignsystem.compose.rating

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design's star bar: five stars of starSize, starSpacing apart, the first value of them filled
 * with activePainter in activeColor (drawn by PDSRatingBarDraw).
 */
@Composable
fun RatingBar(
    value: Float,
    starSize: Dp,
    activePainter: Painter,
    inactivePainter: Painter,
    modifier: Modifier = Modifier,
    activeColor: Color,
    starSpacing: Dp = 18.dp,
) {
    val draw = PDSRatingBarDraw(STARS, inactivePainter, activePainter, null, ColorFilter.tint(activeColor), Color.LightGray)
    Canvas(modifier.size(starSize * STARS + starSpacing * (STARS - 1), starSize)) {
        draw(value, starSpacing.toPx(), null, starSize.toPx())
    }
}

private const val STARS = 5
