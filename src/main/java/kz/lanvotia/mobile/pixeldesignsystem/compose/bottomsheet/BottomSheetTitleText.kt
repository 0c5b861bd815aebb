/*
 * Renders the sheet title as one Text, in the theme's white background color and bold xl style.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

@Composable
internal fun bottomSheetTitleText(title: String?) {
    // A null title becomes an empty string, so the Text is still composed.
    Text(
        text = title.orEmpty(),
        color = getLocalColors().current.backgroundColors.white,
        style = LocalTypography.current.bold.xl
    )
}
