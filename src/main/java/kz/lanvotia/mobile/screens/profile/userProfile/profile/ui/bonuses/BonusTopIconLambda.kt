/*
 * Holds one composable lambda, stored in an object, that draws the right-arrow drawable tinted
 * with the theme's secondary icon color.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * Lambda-1: tinted right arrow icon.
 */
internal object BonusTopIconLambda {
    /**
     * As an object property, the lambda is created once and shared by every caller, including
     * ComposableSingletonsBonusTopExt.iconLambda.
     */
    val instance: @Composable () -> Unit =
        @Composable {
            // A null contentDescription marks the arrow as decorative for accessibility services,
            // and the 8 dp padding enlarges the area around the drawable.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_16),
                contentDescription = null,
                modifier = Modifier.padding(8.dp),
                colorFilter = ColorFilter.tint(PDSTheme.colors.icon.secondary)
            )
        }
}
