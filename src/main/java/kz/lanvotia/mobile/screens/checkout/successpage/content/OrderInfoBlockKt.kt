/*
 * Renders the delivery summary card for one order on the checkout success page. It shows an icon,
 * a headline and a detail line chosen from the order's shipping type or digital contents, and for
 * most shipping types an add-to-calendar button. The headline and the detail come from two
 * separate when-chains that both check isDigitalOrder first, so an order made only of digital sets
 * gets the mail wording whatever its shipping type. A remembered fast-delivery flag decides the
 * icon, the text styles and whether the button appears, while express shipping gets its own
 * two-colour line. Clicking the button hands the order's shipping entity to the caller's
 * addToCalendar callback.
 */
package kz.lanvotia.mobile.screens.checkout.successpage.content

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.pds.icons.IconPainter
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import productutils.isDigitalSet

@Composable
fun OrderInfoBlock(order: OrderEntity, addToCalendar: (ShippingEntity) -> Unit) {
    val context = LocalContext.current
    // Computed once on first composition and kept across recompositions; it is true only when the
    // shipping type equals the fast-delivery value, and false when shipping is absent.
    val isFastDelivery = remember { mutableStateOf(order?.shipping?.type == ShippingEntity.Type.FAST_DELIVERY.value) }

    Column(
        modifier = Modifier
            .padding(16.dp)
            .border(1.dp, PDSTheme.colors.base().line, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first matching branch wins: digital orders beat any shipping type, courier and
            // express share one string, and pickup, any other type or missing shipping all fall to
            // the pickup wording.
            val text = when {
                order != null && isDigitalOrder(order) -> R.string.product_will_send_on_mail
                order?.shipping?.type == ShippingEntity.Type.COURIER.value || order?.shipping?.type == ShippingEntity.Type.EXPRESS.value -> R.string.waiting_for_courier
                order?.shipping?.type == ShippingEntity.Type.FAST_DELIVERY.value -> R.string.fast_delivery_dhl_without_icon
                else -> R.string.waiting_for_pickup
            }

            val additionalInfo = when {
                // For digital orders the detail is the digital address e-mail, or an empty string
                // if shipping, digitalAddress or email is null.
                order != null && isDigitalOrder(order) -> order.shipping?.digitalAddress?.email ?: ""
                else -> {
                    val shipping = order?.shipping
                    when (shipping?.type) {
                        // Courier detail joins the readable date and the delivery slot through the
                        // two-word format string; a missing date becomes an empty string.
                        ShippingEntity.Type.COURIER.value -> context.getString(R.string.two_words_space, shipping?.date?.formatReadableDay(context) ?: "", shipping?.slot)
                        ShippingEntity.Type.PICKUP.value -> shipping?.date?.formatReadableDay(context) ?: ""
                        ShippingEntity.Type.FAST_DELIVERY.value -> context.getString(R.string.waiting_for_courier)
                        ShippingEntity.Type.EXPRESS.value -> context.getString(R.string.today).lowercase() + " " + context.getString(R.string.express_delivery_time_history)
                        else -> shipping?.date?.formatReadableDay(context) ?: ""
                    }
                }
            }

            // takeUnless yields null when the flag is set, so fast delivery falls through to the
            // DHL drawable and every other case keeps the generic delivery icon.
            val iconImage = painterResource(R.drawable.ic_delivery).takeUnless { isFastDelivery.value }
                ?: painterResource(R.drawable.ic_dhl)

            // The test tag lets UI tests locate the delivery icon.
            PdsIcon(icon = IconPainter(iconImage), modifier = Modifier.size(24.dp).testTag("icon_delivery"))

            Column(
                modifier = Modifier
                    .padding(start = 15.dp),
            ) {
                Text(
                    stringResource(id = text),
                    color = PDSTheme.colors.base().fg,
                    style = when {
                        // Fast delivery shows a bold headline above a small, muted detail line;
                        // every other case reverses the emphasis, with a plain headline and a bold
                        // detail.
                        isFastDelivery.value -> PDSTheme.typography.headline.bold
                        else -> PDSTheme.typography.body.default
                    },
                )
                // Express replaces the detail line with an annotated string, so the lower-cased
                // word for today is drawn in the brand colour and the time text in the default
                // foreground, both bold.
                if (order?.shipping?.type == ShippingEntity.Type.EXPRESS.value) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(style = PDSTheme.typography.headline.bold.copy(color = PDSTheme.colors.semantic().brand).toSpanStyle()) {
                                append(
                                    stringResource(id = R.string.today).lowercase(),
                                )
                            }
                            append(" ")
                            withStyle(style = PDSTheme.typography.headline.bold.toSpanStyle()) {
                                append(stringResource(id = R.string.express_delivery_time_history))
                            }
                        },
                        color = PDSTheme.colors.base().fg,
                        style = PDSTheme.typography.headline.bold
                    )
                } else {
                    Text(
                        additionalInfo,
                        color = when {
                            isFastDelivery.value -> PDSTheme.colors.base().base30
                            else -> PDSTheme.colors.base().fg
                        },
                        style = when {
                            isFastDelivery.value -> PDSTheme.typography.body.bodySmall
                            else -> PDSTheme.typography.headline.bold
                        },
                    )
                }
            }
        }

        // Express and fast delivery get only spacing here, so their card has no calendar button.
        if (order?.shipping?.type == ShippingEntity.Type.EXPRESS.value || isFastDelivery.value) {
            Spacer(modifier = Modifier.padding(top = 12.dp))
        } else {
            // The click does nothing when the order has no shipping entity; otherwise that entity
            // is passed unchanged to addToCalendar.
            PDSButton(
                onClick = {
                    order?.shipping?.let(addToCalendar)
                },
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.add_to_calendar),
                size = ButtonSize.L,
                style = ButtonStyle.SECONDARY,
                state = ButtonState.Enabled
            )
        }
    }
}

/**
 * True only when products is non-null and every product passes isDigitalSet; a null list gives
 * false, while an empty list gives true because all() holds vacuously.
 */
fun isDigitalOrder(order: OrderEntity): Boolean {
    return order.products?.all {
        it.isDigitalSet()
    } ?: false
}
