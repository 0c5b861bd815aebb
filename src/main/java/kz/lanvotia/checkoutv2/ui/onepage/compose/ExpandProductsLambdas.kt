/*
 * Holds two composable label lambdas, each drawing one string resource with the design-system
 * PdsText in the theme's primary text colour and regular style.
 */
package kz.lanvotia.checkoutv2.ui.onepage.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * Colour and typography are read from composition locals when the lambda runs, so they follow
 * whatever theme is provided at the call site.
 */
private val moneySavedLambda: @Composable () -> Unit = {
    PdsText(
        text = stringResource(R.string.money_saved),
        color = getLocalColors().current.textColors.primary,
        style = LocalTypography.current.regular.style
    )
}

private val deliveryLambda: @Composable () -> Unit = {
    PdsText(
        text = stringResource(R.string.delivery),
        color = getLocalColors().current.textColors.primary,
        style = LocalTypography.current.regular.style
    )
}
