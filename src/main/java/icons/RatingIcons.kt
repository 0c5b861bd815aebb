package icons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import kz.lanvotia.mobile.R

/** The rating bar's stars (the app-rating sheet): a chosen star and one not chosen. */
object RatingIcons {
    val starActive = RatingIcon(R.drawable.ic_star_fill)
    val starInactive = RatingIcon(R.drawable.ic_star_linear)
}

class RatingIcon(@DrawableRes val res: Int) {
    val painter: Painter
        @Composable get() = painterResource(res)
}
