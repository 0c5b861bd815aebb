/*
 * Shows a rounded trade-in notice card with a disclaimer icon beside HTML-formatted text, and
 * emits nothing when `visible` is false. `toStore` only selects which of two string resources is
 * shown. `HtmlText` renders the markup inside that string instead of showing it as raw text.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ireward.htmlcompose.HtmlText
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import app.elberio.cards.PdsCard
import pdsicons.disclaimerIcon

@Composable
fun TradeInDeliveryTypeDisclaimer(visible: Boolean, toStore: Boolean) {
    if (visible) {
        // The bottom padding is zero, so the card sits directly against whatever follows it.
        PdsCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = PDSTheme.colors.palette().background
        ) {
            Row(
                modifier = Modifier
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PdsIcon(disclaimerIcon(), Modifier.padding(end = 8.dp))

                // The chosen resource is passed through `HtmlText`, so tags in the string affect
                // its formatting. The body style is copied with the primary text colour.
                HtmlText(
                    text = if (toStore) stringResource(R.string.tradein_to_courier) else stringResource(R.string.tradein_to_store_stuff),
                    style = PDSTheme.typography.regular.body.copy(color = PDSTheme.colors.palette().textPrimary)
                )
            }
        }
    }
}
