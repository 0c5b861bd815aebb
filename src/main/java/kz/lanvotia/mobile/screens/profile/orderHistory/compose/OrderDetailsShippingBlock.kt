/*
 * Renders the shipping section of an order-details screen with Jetpack Compose.
 * OrderDetailsShippingContainer reads the shipping model and the change-availability StateFlow,
 * then chooses which blocks to show: an address card, a date and slot card with an optional change
 * button, an attention notice, a fast-delivery tracking row and an add-to-calendar button. The
 * callbacks are handed down unchanged to the block that uses each one. The only value shared
 * across blocks is the collected changing state, which drives both the change button and the
 * attention notice.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.compose

import addressicons.Location
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import iconset.PdsIconColor
import iconset.PdsIcons
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.others.Copy
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.others.Others
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.NotificationInPageState
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.PDSNotificationInPage
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsShippingUi
import kz.lanvotia.mobile.screens.profile.orderHistory.models.OrderDetailsChangingStateUi
import timeicons.Clock

@Composable
fun OrderDetailsShippingContainer(
    shippingModel: OrderDetailsShippingUi,
    onAddToGoogleCalendarClick: () -> Unit,
    onChangeClick: (OrderDetailsShippingUi.OrderShipping) -> Unit,
    isChangingAvailableStateFlow: StateFlow<OrderDetailsChangingStateUi>,
    onTrackDHLDelivery: () -> Unit,
    onTrackingNumberCopy: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Orders with only digital products render nothing at all. Because this return comes first,
    // the StateFlow below is not collected for such orders.
    if (shippingModel.hasOnlyDigitalProducts) return
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading .value recomposes this block whenever the state changes.
    val changingState = isChangingAvailableStateFlow.collectAsStateWithLifecycle().value
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val shipping = shippingModel.shipping
        val type = shipping.type
        PdsText(
            text = stringResource(
                when {
                    // The branch order matters: type is checked before isFastDelivery, so a PICKUP
                    // order with isFastDelivery true still gets the pickup title. Any other type
                    // that is not fast delivery, including EXPRESS_DELIVERY or an unrecognised
                    // type, falls through to the express title.
                    type == "PICKUP" -> R.string.delivery_method_pickup
                    type == "COURIER_DELIVERY" -> R.string.delivery_method_courier
                    shipping.isFastDelivery -> R.string.fast_delivery_with_icon
                    else -> R.string.delivery_method_express
                }
            ),
            color = PDSTheme.colors.neutral.primary,
            style = PDSTheme.typography.title.small
        )
        // The address card appears only for the three known types or for fast delivery, so an
        // unrecognised non-fast type shows a title with no address.
        if (type == "COURIER_DELIVERY" || type == "PICKUP" || type == "EXPRESS_DELIVERY" ||
            shipping.isFastDelivery
        ) {
            ShippingAddress(shippingModel)
        }
        // Finished orders and fast-delivery orders skip the time card, and ShippingTime also skips
        // itself when the date is null.
        if (!shippingModel.isOrderFinished && !shipping.isFastDelivery) {
            ShippingTime(
                shipping = shippingModel.shipping,
                isChangeAvailable = changingState == OrderDetailsChangingStateUi.Available,
                onChangeClick = onChangeClick
            )
        }
        if (!shipping.isFastDelivery) {
            // ShippingAttention is called for every non-fast order and decides its own visibility.
            // Only CannotChange shows it; Available and any other state leave it hidden.
            ShippingAttention(isVisible = changingState == OrderDetailsChangingStateUi.CannotChange)
        }
        if (shipping.isFastDelivery) {
            val trackingNumber = shipping.fastDeliveryTrackingNumber
            // The tracking row needs a non-null, non-empty number, so a fast-delivery order
            // without one shows no tracking block.
            if (!trackingNumber.isNullOrEmpty()) {
                DHLDeliveryTracking(trackingNumber, onTrackDHLDelivery, onTrackingNumberCopy)
            }
        }
        // The calendar button needs all three conditions. For example, an active COURIER_DELIVERY
        // order that is not fast delivery shows it, while an EXPRESS_DELIVERY order never does.
        if (type != "EXPRESS_DELIVERY" && !shippingModel.isOrderFinished && !shipping.isFastDelivery) {
            PDSButton(
                onClick = onAddToGoogleCalendarClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.add_to_calendar),
                size = ButtonSize.L,
                style = ButtonStyle.SECONDARY,
                state = ButtonState.Enabled
            )
        }
    }
}

@Composable
fun ShippingAddress(
    shippingModel: OrderDetailsShippingUi,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, PDSTheme.colors.neutral.light)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            PdsIcon(
                icon = Location,
                color = PdsIconColor.regular()
            )
            // weight(1f) gives the text column all the row width left after the icon, so long
            // addresses wrap instead of pushing past the card.
            Column(modifier = Modifier.weight(1f)) {
                val address = shippingModel.address
                // Pickup orders show the pickup point instead of the delivery address
                PdsText(
                    text = if (shippingModel.shipping.type == "PICKUP") {
                        shippingModel.pickup.address
                    } else {
                        address.fullAddress
                    },
                    color = PDSTheme.colors.neutral.primary,
                    style = PDSTheme.typography.body.medium
                )
                // The apartment and floor line is checked on the delivery address for every
                // shipping type, including pickup.
                if (address.hasApartmentAndFloor) {
                    PdsText(
                        text = stringResource(R.string.apartment_floor, address.apartment, address.floor),
                        color = PDSTheme.colors.neutral.secondary,
                        style = PDSTheme.typography.caption.medium
                    )
                }
                // The split-delivery note is an extra caption under the address and does not
                // change which address is shown.
                if (shippingModel.isSplitDelivery) {
                    PdsText(
                        text = stringResource(R.string.split_delivery),
                        color = PDSTheme.colors.neutral.tertiary,
                        style = PDSTheme.typography.caption.small
                    )
                }
            }
        }
    }
}

@Composable
fun ShippingTime(
    shipping: OrderDetailsShippingUi.OrderShipping,
    isChangeAvailable: Boolean,
    onChangeClick: (OrderDetailsShippingUi.OrderShipping) -> Unit,
    modifier: Modifier = Modifier
) {
    // When there is no date the card is not drawn. On this path, the empty-string fallback in
    // ShippingTimeInfo is therefore never used.
    if (shipping.date == null) return
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, PDSTheme.colors.neutral.light)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsIcon(
                icon = Clock,
                size = IconSize.s24,
                color = PdsIconColor.regular()
            )
            // weight(1f) fills the space between the icon and the change button, keeping the
            // button at the row's end.
            ShippingTimeInfo(shipping, Modifier.weight(1f))
            if (isChangeAvailable) {
                PDSButton(
                    onClick = { onChangeClick(shipping) },
                    text = stringResource(R.string.change),
                    size = ButtonSize.XS,
                    style = ButtonStyle.TERTIARY,
                    state = ButtonState.Enabled
                )
            }
        }
    }
}

@Composable
fun ShippingTimeInfo(
    shipping: OrderDetailsShippingUi.OrderShipping,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The date and the slot time sit side by side with a 4dp gap; only the date uses the
        // positive colour.
        PdsText(
            text = shipping.date ?: "",
            color = PDSTheme.colors.positive.primary,
            style = PDSTheme.typography.body.medium
        )
        PdsText(
            text = shipping.slotTime,
            color = PDSTheme.colors.neutral.primary,
            style = PDSTheme.typography.body.medium
        )
    }
}

@Composable
fun ShippingAttention(
    isVisible: Boolean,
    modifier: Modifier = Modifier
) {
    // When hidden, nothing is emitted, so the parent Column's 8dp spacedBy adds no gap for this
    // block.
    if (isVisible) {
        PDSNotificationInPage(
            modifier = modifier,
            subtitleText = stringResource(R.string.profile_shipping_attention),
            state = NotificationInPageState.ATTENTION,
            showLeadingIcon = true
        )
    }
}

@Composable
fun DHLDeliveryTracking(
    trackingNumber: String,
    onTrackDHLDelivery: () -> Unit,
    onTrackingNumberCopy: (String) -> Unit
) {
    // This is a filled surface on the neutral light colour rather than the bordered cards used
    // above.
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = PDSTheme.colors.neutral.light
    ) {
        val linkText = stringResource(R.string.fast_delivery_dhl_tracking_2)
        // The text is built from four styled segments, each followed by a space except the
        // tracking number. For example, the parts "Track", "here", "number:" and "ABC" give "Track
        // here number: ABC". Only the second segment uses the accent colour so it reads as a link.
        val text = buildAnnotatedString {
            withStyle(
                PDSTheme.typography.caption.small.toSpanStyle().copy(color = PDSTheme.colors.neutral.primary)
            ) {
                append(stringResource(R.string.fast_delivery_dhl_tracking_1) + " ")
            }
            withStyle(
                PDSTheme.typography.caption.small.toSpanStyle().copy(color = PDSTheme.colors.accent.primary)
            ) {
                append("$linkText ")
            }
            withStyle(
                PDSTheme.typography.caption.small.toSpanStyle().copy(color = PDSTheme.colors.neutral.primary)
            ) {
                append(stringResource(R.string.fast_delivery_dhl_tracking_3) + " ")
            }
            withStyle(
                PDSTheme.typography.body.small.toSpanStyle().copy(color = PDSTheme.colors.neutral.primary)
            ) {
                append(trackingNumber)
            }
        }
        // Only the link segment reacts to clicks
        val start = text.indexOf(linkText)
        // indexOf returns the first match in the whole text. start therefore points at the link
        // segment only if the first segment does not contain the same string, and it is -1 when
        // there is no match.
        val end = start + linkText.length
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ClickableText passes the tapped character offset, which is compared against the link
            // range so taps on other segments do nothing. weight(0.7f) leaves the rest of the row
            // for the copy icon.
            ClickableText(
                text = text,
                modifier = Modifier.weight(0.7f),
                onClick = { offset ->
                    if (offset in start..end) onTrackDHLDelivery()
                }
            )
            // The debounced click guards against rapid repeat taps and hands the tracking number
            // to the caller, which performs the copy.
            PdsIcon(
                icon = PdsIcons.Others.Copy,
                modifier = Modifier.clickableDebounce(onClick = {
                    onTrackingNumberCopy(trackingNumber)
                }),
                size = IconSize.s20
            )
        }
    }
}
