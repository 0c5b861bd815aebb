/*
 * Draws a five-slot star rating row. StarsCount splits the rating into whole and fractional parts,
 * then draws filled stars, at most one half-filled star and outline stars, using the two count
 * helpers.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.pds.icons.IconPainter
import app.resources3.DrawableIds
import app.ui.icons.StarIcons
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon

@Composable
fun EmptyStarsCount(count: Int) {
    repeat(count) {
        PdsIcon(StarIcons.starLinearIcon(), size = IconSize.s16)
    }
}

@Composable
fun FullStarsCount(count: Int) {
    repeat(count) {
        PdsIcon(StarIcons.starFillIcon(), size = IconSize.s16)
    }
}

@Composable
internal fun StarsCount(modifier: Modifier, rating: Float) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // toInt drops the fraction, so 3.7 gives 3 whole stars and a remainder of about 0.7.
        val fullStars = rating.toInt()
        val remains = rating - fullStars
        // Any fractional part takes one of the five slots
        val emptyStars = 5 - fullStars - (if (remains > 0) 1 else 0)

        // A fraction above one half rounds up to an extra full star: 3.7 draws four full stars and
        // one empty one, while 3.3 draws three full, one half and one empty.
        FullStarsCount(
            if (remains <= 0.5f) fullStars else fullStars + 1
        )

        // A fractional part up to one half is shown as a half-filled star
        if (remains <= 0.5f && remains > 0f) {
            PdsIcon(IconPainter(painterResource(DrawableIds.ic_star_semi_fill)), size = IconSize.s16)
        }

        // A rating of 5.0 leaves no empty slots.
        if (emptyStars > 0) {
            EmptyStarsCount(emptyStars)
        }
    }
}
