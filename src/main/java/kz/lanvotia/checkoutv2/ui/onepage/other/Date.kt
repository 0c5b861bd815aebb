/*
 * Renders the checkout block where the user chooses a delivery date and a time slot.
 * BuildDateBlock stacks a heading, a courier-date warning, a date field built by BuildDateButton,
 * a horizontal row of slot chips from AvailableSlots and, optionally, a delivery-cost line from
 * AnnotatedText. Picking a date is handed to the caller: tapping the field runs the supplied
 * lambda, and the field text then follows the Date state the caller updates. The chosen slot is
 * tracked twice, in each SelectableSlot's isChosen flag and in a local selection state, and every
 * change is reported through setShippingTime.
 */
package kz.lanvotia.checkoutv2.ui.onepage.other

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import delivery.DeliveryWarning
import delivery.SelectableSlot
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.PDSChip
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Size
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Style
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import inputicon.InputIcon
import pdstheme.themeColors
import pdstheme.themeTypography
import java.util.Date

/**
 * Builds a two-colour line: a fixed lead-in in the secondary text colour, then the delivery cost
 * from the current cart's calculation in the accent colour. A delivery string that parses to the
 * integer 0 is replaced by the lowercased "free" resource, so "0" shows that word while "1500" or
 * "0.00" (not an Int) are shown as they are. With no cart, calculation or delivery value, only the
 * lead-in appears.
 */
@Composable
fun AnnotatedText() {
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = themeColors().text.secondary)) {
            append("Доставим ")
        }

        val cartEntity = CartContentEntity.current
        val deliveryText = cartEntity?.calculation?.let {
            if (it.delivery?.toIntOrNull() == 0) {
                LocalContext.current.getString(R.string.free).lowercase()
            } else it.delivery
        } ?: ""

        withStyle(style = SpanStyle(color = themeColors().accent.primary)) {
            append(deliveryText)
        }
    }
    Text(
        modifier = Modifier.padding(start = 8.dp, top = 3.dp),
        text = annotatedString,
        style = themeTypography().bold.body,
    )
}

@Composable
fun AvailableSlots(
    availableSlots: State<List<SelectableSlot?>?>,
    setShippingTime: (SlotTime) -> Unit
) {
    // Nothing is drawn while the slot list itself is null; null entries inside the list still get
    // a chip, with an empty label.
    availableSlots.value?.let { av ->
        val selection = remember {
            // The starting highlight is the first slot already flagged isChosen, or none if no
            // slot is flagged.
            mutableStateOf(av.find { it?.isChosen == true })
        }

        // A single available slot is selected automatically.
        LaunchedEffect(key1 = av, block = {
            if (av.size == 1) {
                // The flag, the local selection and the callback are all set so the chip highlight
                // and the caller's shipping time agree; with two or more slots nothing is picked
                // automatically.
                av.firstOrNull()?.isChosen = true
                selection.value = av.firstOrNull()
                av.firstOrNull()?.slot?.let { setShippingTime(it) }
            }
        })

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            // A chip is highlighted when its slot equals the selection by ==. On tap, the previous
            // slot's flag is cleared before the tapped one is set, so only one flag stays true,
            // and the callback runs only if the tapped entry has a slot.
            itemsIndexed(av) { _, it ->
                PDSChip(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    selected = selection.value == it,
                    text = it?.slot?.label ?: "",
                    style = Style.NORMAL,
                    size = Size.L,
                    onClick = {
                        selection.value?.isChosen = false
                        it?.isChosen = true
                        selection.value = it
                        it?.slot?.let { it1 -> setShippingTime.invoke(it1) }
                    }
                )
            }

        }
    }
}

@Composable
fun BuildDateBlock(
    pickDeliveryDate: () -> Unit,
    deliveryDateState: State<Date?>,
    slots: State<List<SelectableSlot?>?>,
    setShippingTime: (SlotTime) -> Unit,
    showDeliveryIcon: Boolean,
    warning: DeliveryWarning,
    modifier: Modifier = Modifier,
) {

    Column(modifier = modifier.fillMaxWidth().wrapContentHeight(), verticalArrangement = Arrangement.Top) {

        Text(
            text = stringResource(id = R.string.shipping_date_and_time),
            modifier = Modifier.padding(top = 16.dp).padding(horizontal = 16.dp),
            color = PDSTheme.colors.text.primary,
            textAlign = TextAlign.Start,
            style = PDSTheme.typography.bold.body
        )

        // The warning container gets CourierDateWarning as the kind this block shows, together
        // with the current warning.
        WarningBlockContainer(warning = warning, show = DeliveryWarning.CourierDateWarning, modifier = Modifier.padding(horizontal = 16.dp))

        BuildDateDelivery(deliveryDateState, pickDeliveryDate)
        // remember keyed on setShippingTime keeps the same wrapper lambda across recompositions
        // until a different callback instance is passed in.
        AvailableSlots(availableSlots = slots, setShippingTime = remember(setShippingTime) {
            { slotTime: SlotTime -> setShippingTime(slotTime) }
        })

        // The truck icon and the cost line appear only when showDeliveryIcon is true.
        if (showDeliveryIcon) {
            Row(modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.ic_delivery), contentDescription = "")
                AnnotatedText()
            }
        }
    }
}

/**
 * Shows a date in a design-system text field whose tap runs pickDate; the tint argument becomes
 * the helper text under the field.
 */
@Composable
fun BuildDateButton(
    title: String,
    tint: String,
    dateState: State<Date?>,
    pickDate: () -> Unit,
) {
    val context = LocalContext.current
    val inputState = rememberPDSInputState()

    // Keyed on the date value, so the text is rewritten only when the date changes: null clears
    // it, otherwise formatReadableDay with the current context fills it.
    LaunchedEffect(dateState.value) {
        dateState.value.let {
            if (it == null) inputState.textState.value = ""
            else inputState.textState.value = it.formatReadableDay(context)
        }
    }

    PDSTextField(
        modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp),
        size = InputSize.XXL,
        state = inputState,
        label = title,
        helper = tint,
        icon = InputIcon(iconId = R.drawable.gray_calendar),
        trailingIcon = InputIcon(iconId = R.drawable.gray_chevron_down),
        onClick = pickDate,
    )
}

/**
 * The delivery variant of the date field, using the shipping date-and-time label and the
 * delivery-date helper.
 */
@Composable
fun BuildDateDelivery(
    dateState: State<Date?>,
    pickDate: () -> Unit,
) {
    BuildDateButton(
        title = stringResource(R.string.shipping_date_and_time),
        tint = stringResource(id = R.string.enter_delivery_date),
        dateState = dateState,
        pickDate = pickDate,
    )
}

/**
 * The installation variant of the same field, with installation labels.
 */
@Composable
fun BuildDateInstallation(
    dateState: State<Date?>,
    pickDate: () -> Unit,
) {
    BuildDateButton(
        title = stringResource(R.string.installation_date),
        tint = stringResource(id = R.string.enter_installation_date),
        dateState = dateState,
        pickDate = pickDate,
    )
}
