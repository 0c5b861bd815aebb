/*
 * Holds a stored composable lambda that callers can pass as a content slot, drawing one localized
 * line of body text.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

/**
 * Color and typography come from composition locals each time it runs, so it must run inside a
 * composition that provides them; it has no top padding, only side and bottom insets.
 */
internal val callForDeliveryLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.call_1717_for_delivery),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        color = getLocalColors().current.palette().text,
        style = LocalTypography.current.regular.body
    )
}
