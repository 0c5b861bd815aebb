/*
 * Holds one composable lambda, created once with the object, that draws the localized logout label
 * in the theme's accent text color and regular body style.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.items

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

internal object ProfileBottomExitContentLambda {
    @JvmField
    val instance: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.logout_from_profile),
            color = PDSTheme.colors.accent.text,
            style = PDSTheme.typography.body.regular,
        )
    }
}
