/*
 * Composables for changing an order's delivery date and picking a time slot. The view-model
 * overload of ChangeDeliveryDate collects the slots and the selected date as state and hands them
 * to the stateless overload. That overload stacks a date field, a heading and a horizontal row of
 * slot chips. Slot taps go to the view model's onSlotTimeClick, and taps on the date field only
 * call the onDatePicked callback the caller supplies.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.change

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import inputicon.InputIcon
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.PDSChip
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Size
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Style
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsChangeSlotUi
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import pds.theme.getColors
import pds.theme.getTypography
import java.util.Date

/**
 * Draws one chip per slot with its slotStartStop text; a chip's selected look comes only from
 * isActiveSlot, so a tap changes nothing here until the caller sends a new list.
 */
@Composable
fun AvailableSlots(
    slots: ImmutableList<OrderDetailsChangeSlotUi>,
    onSlotClick: (OrderDetailsChangeSlotUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        state = rememberLazyListState(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is given, so chips are tracked by position; an empty list renders an empty row.
        items(slots) { item ->
            PDSChip(
                text = item.slotStartStop,
                style = Style.NORMAL,
                size = Size.L,
                selected = item.isActiveSlot,
                onClick = { onSlotClick(item) }
            )
        }
    }
}

/**
 * Holds no state of its own; what is shown comes entirely from the parameters.
 */
@Composable
fun ChangeDeliveryDate(
    selectedDate: Date?,
    slots: ImmutableList<OrderDetailsChangeSlotUi>,
    onSlotClick: (OrderDetailsChangeSlotUi) -> Unit,
    onDatePicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The two dividers frame the date field above and below.
        Divider(color = getColors().divider.color)

        DateButton(
            date = selectedDate,
            onDatePicked = onDatePicked,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        Divider(color = getColors().divider.color)

        PdsText(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(R.string.delivery_time),
            style = getTypography().body.textStyle,
            color = colorResource(R.color.pds_grey_90)
        )

        // fillMaxWidth comes before padding, so the row spans the full width and its content is
        // inset 16dp on each side.
        AvailableSlots(
            slots = slots,
            onSlotClick = onSlotClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}

/**
 * Binds the stateless overload to the view model's flows and slot handler.
 */
@Composable
fun ChangeDeliveryDate(
    viewModel: OrderDetailsChangeDeliveryDateViewModel,
    onDatePicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new value triggers a
    // recomposition.
    val slots by viewModel.slots.collectAsStateWithLifecycle()
    val selectedDate by viewModel.selectedDateFlow.collectAsStateWithLifecycle()

    ChangeDeliveryDate(
        modifier = modifier,
        selectedDate = selectedDate,
        slots = slots,
        onSlotClick = viewModel::onSlotTimeClick,
        onDatePicked = onDatePicked,
    )
}

@Composable
fun DateButton(
    date: Date?,
    onDatePicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The remembered input state survives recompositions, so the text set by the effect below
    // persists.
    val state = rememberPDSInputState()
    // Shows the selected date as the field text, or clears it when none is selected
    LaunchedEffect(date) {
        // The effect is keyed on date, so it reruns only when the date changes, for example from a
        // set date back to null.
        if (date == null) {
            state.textState.value = ""
        } else {
            // The context is read from LocalContext because formatReadableDay needs it.
            state.textState.value = date.formatReadableDay(context)
        }
    }
    // The text argument is the field's label from a string resource, kept apart from the date text
    // in state; a click only forwards to onDatePicked.
    PDSTextField(
        size = InputSize.XXL,
        modifier = modifier,
        state = state,
        text = stringResource(R.string.delivery_date),
        icon = InputIcon.Android(R.drawable.gray_calendar),
        trailingIcon = InputIcon.Android(R.drawable.gray_chevron_down),
        onClick = onDatePicked
    )
}
