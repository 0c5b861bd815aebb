/*
 * Draws delivery warning banners. WarningBlockContainer maps a DeliveryWarning to a localized
 * message and renders it only when that warning equals the one this placement is meant to show.
 * WarningBlock then draws the message in a rounded, warning-coloured row with an icon. The
 * container wraps its text in remembered state because WarningBlock takes a State.
 */
package kz.lanvotia.checkoutv2.ui.onepage.other

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import pds.theme.PdsTheme
import delivery.DeliveryWarning

@Composable
fun WarningBlock(
    warningText: State<String?>,
    modifier: Modifier = Modifier,
) {
    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        // The clip comes before the background so the fill gets rounded corners, and the vertical
        // padding comes before the clip so the gap stays outside the banner.
        Row(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(PdsTheme.colors.warning.background)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_warning_red),
                contentDescription = "",
                modifier = Modifier.padding(start = 8.dp)
            )
            // A null message still draws the banner and icon, with empty text.
            val text = warningText.value ?: ""
            Text(
                text = text,
                modifier = Modifier.padding(8.dp),
                color = PdsTheme.colors.warning.content,
                style = PdsTheme.typography.body.small
            )
        }
    }
}

@Composable
fun WarningBlockContainer(
    warning: DeliveryWarning,
    show: DeliveryWarning,
    modifier: Modifier = Modifier
) {
    // Each placement passes its own show value, so a given warning appears only at the matching
    // placement; any mismatch emits nothing.
    if (warning == show) {
        // Each named warning maps to one string resource, and Default returns early so no banner
        // is drawn.
        val text = when (warning) {
            DeliveryWarning.CourierAddressWarning -> stringResource(id = R.string.choose_delivery_address)
            DeliveryWarning.CourierDateWarning -> stringResource(id = R.string.choose_delivery_date_time)
            DeliveryWarning.PickupStoreWarning -> stringResource(id = R.string.choose_pickup_place)
            DeliveryWarning.InstallationAddressWarning -> stringResource(id = R.string.set_installation_address)
            DeliveryWarning.InstallationDateWarning -> stringResource(id = R.string.enter_installation_date)
            DeliveryWarning.PaymentMethodWarning -> stringResource(id = R.string.choose_payment_method)
            DeliveryWarning.DeliveryTypeWarning -> stringResource(id = R.string.delivery_method)
            DeliveryWarning.EmailWarning -> stringResource(id = R.string.email_not_set)
            DeliveryWarning.ReceiverWarning -> stringResource(id = R.string.receiver_info_needed)
            // The default warning has no message and shows nothing
            DeliveryWarning.Default -> return
        }
        // remember has no keys, so the state keeps the text from the first composition at this
        // call site.
        val rememberedText = remember { mutableStateOf(text) }
        WarningBlock(rememberedText, modifier)
    }
}
