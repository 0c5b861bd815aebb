/*
 * Shows one text label reading the use_shipping_address string resource, styled as primary body
 * text.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery.installation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

@Composable
fun UseShippingAddressLabel() {

    // Colour and typography are read from composition locals, so the label follows whatever theme
    // values are provided above it in the composition.
    Text(
        text = stringResource(R.string.use_shipping_address),
        color = getLocalColors().current.text.primary,
        style = LocalTypography.current.regular.body,
    )
}
