/*
 * Holds one composable label lambda that draws a string resource with Material Text, taking the
 * primary text colour and regular style from the design-system theme locals.
 */
package kz.lanvotia.checkoutv2.ui.onepage.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

private val tradeInExchangeLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.trade_in_exchange_checkbox),
        color = getLocalColors().current.textColors.primary,
        style = LocalTypography.current.regular.style
    )
}
