/*
 * Renders the split-delivery part of a one-page checkout, where an order's products are shown in
 * delivery groups. SplitDeliveryBlock shows or hides all groups together and renders each one with
 * the total group count and the shared callbacks. For each group, SplitDeliveryProducts draws a
 * header and then either an inline date and slot summary or a date button followed by a slot list.
 * It then draws the group's products with DeliveryProduct. User choices leave these composables
 * only through callbacks tagged with the group id, so the caller has to supply new group data for
 * the choice to appear on screen.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import formatting.formatPrice
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.info.info
import pdsicons.PdsIcons
import androidx.compose.ui.platform.LocalContext
import java.util.Date
import kz.lanvotia.checkoutv2.ui.onepage.other.AvailableSlots
import kz.lanvotia.checkoutv2.ui.onepage.other.BuildDateButton
import kz.lanvotia.data.utils.extensions.Currency
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PdsHorizontalProductCard
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import app.pds.icons.IconColor
import pdstheme.getColors
import pdstheme.getTypography
import app.ui.components.ProductPlpItem
import delivery.DeliveryGroupProducts
import delivery.SelectableSlot

/**
 * Wraps BuildDateButton with the checkout's shipping-date title and placeholder text. The shown
 * date comes entirely from the State that is passed in.
 */
@Composable
fun BuildDateDelivery(date: State<Date?>, onClick: () -> Unit) {
    BuildDateButton(
        title = stringResource(id = R.string.shipping_date),
        tint = stringResource(id = R.string.enter_delivery_date),
        dateState = date,
        pickDate = onClick
    )
}

/**
 * Draws one product as a padded horizontal card with a full-width divider under it. The card's
 * product click does nothing.
 */
@Composable
fun DeliveryProduct(product: ProductPlpItem) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PdsHorizontalProductCard(
            padding = PaddingValues(
                vertical = 16.dp,
                horizontal = 16.dp
            ),
            product = product,
            onClickProduct = { }
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = PDSTheme.colors.surface().divider,
            thickness = 1.dp
        )
    }
}

/**
 * A null visibility flag counts as hidden, so the groups stay collapsed until the caller sets it
 * to true. The full list size is passed to every group so its header can show its position among
 * all groups.
 */
@Composable
fun SplitDeliveryBlock(
    deliveryGroups: List<DeliveryGroupProducts>,
    visible: Boolean?,
    onSplitDeliveryInfoClick: () -> Unit,
    pickDeliveryDate: (Int) -> Unit,
    setShippingTime: (Int, SlotTime) -> Unit
) {
    PDSTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = PDSTheme.colors.surface().background,
                    shape = RectangleShape
                )
        ) {
            AnimatedVisibility(visible = visible ?: false) {
                Column {
                    deliveryGroups.forEach { deliveryGroup ->
                        SplitDeliveryProducts(
                            deliveryGroup,
                            onSplitDeliveryInfoClick,
                            deliveryGroups.size,
                            pickDeliveryDate,
                            setShippingTime
                        )
                    }
                }
            }
        }
    }
}

/**
 * Picks the layout from the number of delivery entries in the group. remember keeps the value
 * worked out when this call first enters composition.
 */
@Composable
fun SplitDeliveryProducts(
    deliveryGroup: DeliveryGroupProducts,
    onSplitDeliveryInfoClick: () -> Unit,
    groupsCount: Int,
    pickDeliveryDate: (Int) -> Unit,
    setShippingTime: (Int, SlotTime) -> Unit
) {
    val isSingleDelivery = remember { mutableStateOf(deliveryGroup.delivery.size == 1) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.weight(0.7f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header text is built from a string resource that takes the group id and the
            // total group count as format arguments.
            Text(
                text = "${stringResource(R.string.split_delivery_number, deliveryGroup.id, groupsCount)}",
                color = getColors().text().primary,
                style = getTypography().title.medium
            )
            // If the formatted price is null, the text falls back to an empty string, so the line
            // shows only the product count followed by a comma.
            val totalPrice = deliveryGroup.totalShippingGroupsPrice.formatPrice(Currency.KZT) ?: ""
            Text(
                text = "${deliveryGroup.productCount}, $totalPrice",
                color = getColors().text().secondary,
                style = getTypography().body.small
            )
        }
        // A group with a single delivery date shows that date and slot inline
        if (isSingleDelivery.value) {
            // The weights are 0.7 and 0.2, and the info icon keeps its fixed 16dp width. In the
            // multi-date case the first column is the only weighted child, so it takes the whole
            // row.
            Column(
                modifier = Modifier
                    .weight(0.2f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val context = LocalContext.current
                // Shows the date of the first delivery entry, formatted with the current context.
                // If there is no entry or no date, an empty string is shown.
                val date = deliveryGroup.delivery.firstOrNull()?.date?.let {
                    it.formatReadableDay(context)
                } ?: ""
                Text(
                    text = "$date",
                    color = getColors().accent().primary,
                    style = getTypography().body.small
                )
                // Shows only the label of the first slot of the first delivery entry.
                val slot = deliveryGroup.delivery.firstOrNull()?.slots?.firstOrNull()?.slot?.label
                    ?: ""
                Text(
                    text = "$slot",
                    color = getColors().text().tertiary,
                    style = getTypography().body.small
                )
            }
            renderIcon(
                icon = PdsIcons.info,
                modifier = Modifier
                    .size(16.dp)
                    .clickable { onSplitDeliveryInfoClick() },
                color = IconColor.grey65,
                contentDescription = "info icon"
            )
        }
    }

    // The selection state belongs to this group's composition. The selected date is written only
    // by the effect below, so picking a date changes nothing here until the caller supplies a new
    // delivery list.
    if (!isSingleDelivery.value) {
        val selectedDate = remember { mutableStateOf<Date?>(null) }
        val slots = remember { mutableStateOf<List<SelectableSlot>>(listOf()) }

        // Runs again whenever the delivery list changes. For example, with entries (d1, not
        // chosen) and (d2, chosen), the selected date becomes d2 and the slots come from the d2
        // entry. If no entry is chosen, the date is null and the slots come from the first entry
        // whose date is null, or stay empty if there is none.
        LaunchedEffect(deliveryGroup.delivery) {
            selectedDate.value = deliveryGroup.delivery.firstOrNull { it.isChosen }?.date
            slots.value =
                deliveryGroup.delivery.filter { it.date == selectedDate.value }.getOrNull(0)?.slots
                    ?: listOf()
        }
        BuildDateDelivery(selectedDate) {
            // Reports only the group id, so the caller decides which dates to offer.
            pickDeliveryDate(deliveryGroup.id)
        }
        AvailableSlots(
            availableSlots = slots,
            setShippingTime = {
                setShippingTime(
                    deliveryGroup.id,
                    it
                )
            }
        )
    }

    // When products is null, nothing is drawn below the group's header and date section.
    deliveryGroup.products?.forEach {
        DeliveryProduct(it)
    }
}
