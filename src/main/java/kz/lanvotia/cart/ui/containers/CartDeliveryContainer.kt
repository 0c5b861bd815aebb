/*
 * Builds the cart summary's order-receive block: a title, then a pickup row, then a delivery row,
 * all drawn from one CartDeliveryInfoUI. CartDeliveryContainer draws nothing when the info is
 * null. Otherwise it always shows both rows in that order. Each row has two states. The available
 * state uses a grey65-tinted icon, primary or muted text, and a date after a dash. The
 * not-available state uses a black icon variant and all-muted text. Both date segments pass the
 * day through DateFormatter.toDateValue and then DateFormatter.format with the current Context,
 * and the result is lowercased.
 */
package kz.lanvotia.cart.ui.containers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.DrawableIds
import app.res.ServiceResIds
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import app.pds.icons.IconColor
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import ui.cart.CartDeliveryInfoUI
import pricing.PriceFormatter
import dates.DateFormatter

@Composable
internal fun CartDeliveryContainer(
    info: CartDeliveryInfoUI?,
    modifier: Modifier = Modifier,
) {
    // The return comes before any layout, so a null info emits no title, no spacing and no rows,
    // and the caller's modifier goes unused.
    if (info == null) return

    // Arrangement.spacedBy(8.dp) puts an 8.dp gap between the title, the pickup row and the
    // delivery row.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PdsText(
            text = stringResource(ServiceResIds.cart_summary_order_receive_block_title),
            color = PDSTheme.colors.tokens.primary,
            style = PDSTheme.typography.regular.body,
        )

        CartSummaryPickup(
            info = info
        )

        CartSummaryDelivery(
            info = info
        )
    }
}

@Composable
fun CartSummaryDelivery(info: CartDeliveryInfoUI) {
    // Copying the property into a local lets Kotlin smart-cast it to non-null inside the branch,
    // where it is passed to toDateValue.
    val deliveryDay = info.deliveryDay

    // Only deliveryDay decides whether delivery counts as available; hasDeliveryPrice and
    // deliveryPrice affect only the price text.
    if (deliveryDay != null) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsIcon(
                IconPainter(painterResource(DrawableIds.ic_cart_delivery)),
                color = IconColor.grey65
            )

            PdsText(
                text = stringResource(ServiceResIds.delivery),
                modifier = Modifier.padding(start = 10.dp),
                color = PDSTheme.colors.tokens.primary,
                style = PDSTheme.typography.regular.body,
            )

            // When hasDeliveryPrice is true, the price goes through PriceFormatter.format(it,
            // true), and a null deliveryPrice gives an empty segment. When it is false, the free
            // label is shown in lowercase.
            PdsText(
                text = if (info.hasDeliveryPrice)
                    info.deliveryPrice?.let { PriceFormatter.format(it, true) }.orEmpty()
                else
                    stringResource(ServiceResIds.free).lowercase(),
                modifier = Modifier.padding(start = 4.dp),
                color = PDSTheme.colors.tokens.muted,
                style = PDSTheme.typography.bold.body,
            )

            // A formatted label such as "Tomorrow" becomes "- tomorrow". A null result leaves the
            // text empty, but its 4.dp start padding still takes space.
            PdsText(
                text = DateFormatter.format(
                    value = DateFormatter.toDateValue(deliveryDay),
                    context = LocalContext.current
                )?.lowercase()?.let { "- $it" }.orEmpty(),
                modifier = Modifier.padding(start = 4.dp),
                color = PDSTheme.colors.tokens.primary,
                style = PDSTheme.typography.regular.body,
            )

        }
    } else {
        // No delivery date: show delivery as not available
        Spacer(modifier = Modifier.padding(top = 10.dp))
        // This icon gets no explicit tint, so its look comes from the black drawable variant.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsIcon(
                IconPainter(painterResource(DrawableIds.ic_cart_delivery_black))
            )

            PdsText(
                text = stringResource(ServiceResIds.delivery),
                modifier = Modifier.padding(start = 10.dp),
                color = PDSTheme.colors.tokens.muted,
                style = PDSTheme.typography.regular.body,
            )

            PdsText(
                text = stringResource(ServiceResIds.not_available_title),
                modifier = Modifier.padding(start = 4.dp),
                color = PDSTheme.colors.tokens.muted,
                style = PDSTheme.typography.bold.body,
            )
        }
    }
}

@Composable
fun CartSummaryPickup(info: CartDeliveryInfoUI) {
    // Both values are copied to locals so the null check on pickupDay smart-casts it for
    // toDateValue below.
    val pickupCount = info.pickupCount
    val pickupDay = info.pickupDay
    // Both conditions must hold for the available row. For example, a count of 3 with a null
    // pickupDay falls to the not-available row, and so does a count of 0 with a day set.
    if (pickupCount != 0 && pickupDay != null) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsIcon(
                IconPainter(painterResource(DrawableIds.ic_cart_location)),
                color = IconColor.grey65
            )

            PdsText(
                text = stringResource(ServiceResIds.pickup),
                modifier = Modifier.padding(start = 10.dp),
                color = PDSTheme.colors.tokens.primary,
                style = PDSTheme.typography.regular.body,
            )

            // The count is passed as the format argument of the pickup_points_count string
            // resource.
            PdsText(
                text = stringResource(ServiceResIds.pickup_points_count, info.pickupCount),
                modifier = Modifier.padding(start = 4.dp),
                color = PDSTheme.colors.tokens.muted,
                style = PDSTheme.typography.regular.body,
            )

            // As in the delivery row, a null result from DateFormatter.format turns the whole
            // segment, dash included, into an empty string.
            PdsText(
                text = DateFormatter.format(
                    value = DateFormatter.toDateValue(pickupDay),
                    context = LocalContext.current
                )?.lowercase()?.let { "- $it" }.orEmpty(),
                modifier = Modifier.padding(start = 4.dp),
                color = PDSTheme.colors.tokens.muted,
                style = PDSTheme.typography.bold.body,
            )
        }
    } else {
        // Unlike the delivery fallback, this branch adds no Spacer before the row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsIcon(
                IconPainter(painterResource(DrawableIds.ic_cart_location_black))
            )

            PdsText(
                text = stringResource(ServiceResIds.pickup),
                modifier = Modifier.padding(start = 10.dp),
                color = PDSTheme.colors.tokens.muted,
                style = PDSTheme.typography.regular.body,
            )

            // This row uses a different not-available string resource than the delivery row's
            // fallback.
            PdsText(
                text = stringResource(ServiceResIds.not_available_title_male_ending),
                modifier = Modifier.padding(start = 4.dp),
                color = PDSTheme.colors.tokens.muted,
                style = PDSTheme.typography.bold.body,
            )
        }
    }
}
