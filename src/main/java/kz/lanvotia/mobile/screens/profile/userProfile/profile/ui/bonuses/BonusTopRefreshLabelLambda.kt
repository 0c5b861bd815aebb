/*
 * Holds one composable lambda, stored in an object, that draws the localized refresh label in the
 * theme's accent text color and small bold style.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * Lambda-2: refresh label.
 */
internal object BonusTopRefreshLabelLambda {
    /**
     * As an object property, the lambda is created once and shared by every caller, including
     * ComposableSingletonsBonusTopExt.refreshLabelLambda.
     */
    val instance: @Composable () -> Unit =
        @Composable {
            // The 6 dp horizontal and 2 dp vertical padding gives the text label room inside
            // whatever container places it.
            Text(
                text = stringResource(id = R.string.refresh),
                modifier = Modifier.padding(
                    horizontal = 6.dp,
                    vertical = 2.dp
                ),
                color = PDSTheme.colors.text.accent,
                style = PDSTheme.typography.bold.small
            )
        }
}
