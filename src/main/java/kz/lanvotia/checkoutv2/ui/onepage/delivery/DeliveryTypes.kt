/*
 * Builds the delivery part of the one-page checkout: a row of delivery-type tabs and the list of
 * saved addresses. BuildDeliveryTypesButtons reads the options, the selected shipping type, and
 * the dates and prices from viewModel.deliveryDelegate. It works out which two or three types are
 * shown and which tab is selected, then draws them inside a fixed or scrollable tab row. Taps go
 * back through viewModel.selectShippingType or open a bottom sheet through the caller's callback.
 * BuildSavedAddresses draws radio rows for the delegate's saved addresses and reports choices and
 * edit taps to the caller.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.example.domain.AddressAdapterModel
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import kz.lanvotia.mobile.screens.delivery.domain.models.DeliveryOption
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.delivery.installation.formatAddress as addressDescription
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.rememberPdsModalBottomSheetState
import kz.lanvotia.mobile.screens.checkoutv2.delivery.express.ExpressDeliveryBlock
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.formatFastDeliveryDate
import modifiers.modifierIf
import pdstheme.pdsColors
import pdstheme.pdsTypography
import formatting.formatPrice

val emptyDeliveryTypeContent = @Composable {}

val emptyDeliveryTypeSlot = @Composable {}

/**
 * When isExpressAvailable is true, disabledCourier stays false. The courier and express tabs then
 * open the caller's sheet instead of selecting, and the effect below asks the view model for
 * PICKUP.
 */
@Composable
fun BuildDeliveryTypesButtons(
    viewModel: OnePageCheckoutViewModel,
    openCourierNotAvailableInfoDialog: (PdsModalBottomSheetState) -> Unit,
    isExpressAvailable: Boolean
) {
    val bottomSheetState = rememberPdsModalBottomSheetState()
    // The selected shipping type comes from the delegate's flow and is matched against the tab
    // list by indexOf, not by position.
    val selectedDeliveryType by viewModel.deliveryDelegate.cartEventsFlow.collectAsState()

    val deliveryTypes by viewModel.deliveryDelegate.deliveryOptions.observeAsState()
    // courierType is the first Express option and expressType the first FastDelivery option.
    // Either is null while deliveryTypes has not arrived or holds no such option, and together
    // they decide the tab list below.
    val courierType = deliveryTypes?.filterIsInstance<DeliveryOption.Express>()?.firstOrNull()
    val expressType = deliveryTypes?.filterIsInstance<DeliveryOption.FastDelivery>()?.firstOrNull()
    var availableDeliveryTypes by remember {
        mutableStateOf(arrayListOf(ShippingEntity.Type.COURIER, ShippingEntity.Type.PICKUP))
    }

    // Starts false on every composition and only the check below can turn it true.
    var disabledCourier: Boolean = false

    // The list is rebuilt on each composition. An Express option takes precedence: when both kinds
    // exist the middle tab is EXPRESS and no FAST_DELIVERY tab is drawn.
    availableDeliveryTypes = when {
        courierType != null -> arrayListOf(
            ShippingEntity.Type.COURIER,
            ShippingEntity.Type.EXPRESS,
            ShippingEntity.Type.PICKUP
        )
        expressType != null -> arrayListOf(
            ShippingEntity.Type.COURIER,
            ShippingEntity.Type.FAST_DELIVERY,
            ShippingEntity.Type.PICKUP
        )
        else -> arrayListOf(ShippingEntity.Type.COURIER, ShippingEntity.Type.PICKUP)
    }
    // disabledCourier becomes true only when a COURIER option exists whose isDisabled is false.
    // With no options loaded, or no COURIER entry, it stays false. A true value is what enables
    // the courier and express tabs and gives them the date and price text.
    if (!isExpressAvailable) {
        disabledCourier = deliveryTypes?.firstOrNull {
            it.type == ShippingEntity.Type.COURIER
        }?.let { !it.isDisabled } ?: false
    }
    // Example: with an Express option the list is [COURIER, EXPRESS, PICKUP], so a selected
    // EXPRESS gives 1. A type missing from the list, such as FAST_DELIVERY here, gives -1.
    var selectedTabIndex = availableDeliveryTypes.indexOf(selectedDeliveryType)
    LaunchedEffect(isExpressAvailable) {
        if (isExpressAvailable)
            // When isExpressAvailable becomes true, this asks the view model for PICKUP once,
            // after composition.
            viewModel.selectShippingType(viewModel, ShippingEntity.Type.PICKUP)
    }
    // The selected type is not among the tabs: fall back to courier when it is usable, otherwise to pickup
    if (selectedTabIndex == -1) {
        // Example: with the two tabs [COURIER, PICKUP], a true disabledCourier gives index 0 and a
        // false one gives index 1.
        selectedTabIndex = availableDeliveryTypes.indexOf(if (disabledCourier) ShippingEntity.Type.COURIER else ShippingEntity.Type.PICKUP)
    }

    // Shared by both row kinds; isScrollable only decides whether each tab fills the row width.
    // The tabs are emitted in the same order as availableDeliveryTypes, so selectedTabIndex lines
    // up with them.
    val tabs: @Composable (Boolean) -> Unit = { isScrollable ->
        val isPickupEnabled = deliveryTypes?.firstOrNull {
            it.type == ShippingEntity.Type.PICKUP
        }?.let { !it.isDisabled } ?: false
        val pickupDate = viewModel.deliveryDelegate.pickupDeliveryDate.observeAsState().value?.let {
            it.formatReadableDay(LocalContext.current)
        }
        val deliveryDelegate = viewModel.deliveryDelegate
        val courierDate = deliveryDelegate.courierDeliveryDate.observeAsState().value?.let {
            it.formatReadableDay(LocalContext.current)
        }
        val pickupPrice =
            deliveryDelegate.getCartContent()
                ?.calculation?.delivery?.toIntOrNull()
        val courierPrice = pickupPrice?.let {
            if (it > 0) {
                formatPrice(deliveryDelegate.getCartContent()?.calculation?.delivery, true)
            } else {
                stringResource(R.string.free).lowercase()
            }
        } ?: stringResource(R.string.free).lowercase()
        val fastDeliveryDate = deliveryDelegate.fastDeliveryDate.observeAsState()
        val fastDeliveryPrice = formatPrice(deliveryDelegate.fastDeliveryPrice.observeAsState().value, true)

        DeliveryTypeTab(
            isSelected = selectedTabIndex == 0,
            onClick = {
                if (disabledCourier) {
                    // The tap selects COURIER only while disabledCourier is true. Otherwise it
                    // hands this composable's remembered sheet state to the caller's not-available
                    // dialog.
                    viewModel.selectShippingType(viewModel, ShippingEntity.Type.COURIER)
                } else {
                    openCourierNotAvailableInfoDialog(bottomSheetState)
                }
            },
            title = stringResource(R.string.delivery_method_courier_v2),
            text = if (disabledCourier) {
                // The courier date (empty until loaded) and the price are joined through the
                // two_words_comma format.
                stringResource(R.string.two_words_comma, courierDate ?: "", courierPrice)
            } else {
                stringResource(R.string.not_availalbe)
            },
            isScrollable = isScrollable,
            isEnabled = disabledCourier
        )
        if (courierType != null) {
            // No selection flag is passed here. isFreeDelivery is true only when the cart's
            // delivery amount parses to exactly 0, so a missing or non-numeric amount gives false.
            DeliveryExpressSelectedTab(
                onClick = {
                    if (disabledCourier) {
                        viewModel.selectShippingType(viewModel, ShippingEntity.Type.EXPRESS)
                    } else {
                        openCourierNotAvailableInfoDialog(bottomSheetState)
                    }
                },
                isScrollable = isScrollable,
                isEnabled = disabledCourier,
                isFreeDelivery = deliveryDelegate.getCartContent()?.calculation?.delivery?.toIntOrNull() == 0
            )
        }
        if (expressType != null && courierType == null) {
            // Drawn only without an Express option, at index 1. Unlike the courier tabs it is
            // enabled by its own option's isDisabled flag. Its text is the formatted date (empty
            // when absent), a comma and the price.
            DeliveryTypeTab(
                isSelected = selectedTabIndex == 1,
                onClick = { viewModel.selectShippingType(viewModel, ShippingEntity.Type.FAST_DELIVERY) },
                title = stringResource(R.string.fast_delivery_dhl_with_icon),
                text = (fastDeliveryDate.value?.let { formatFastDeliveryDate(it, LocalContext.current) } ?: "") +
                        ", " + fastDeliveryPrice,
                isScrollable = isScrollable,
                isEnabled = !expressType.isDisabled
            )
        }
        DeliveryTypeTab(
            isSelected = selectedTabIndex == (if (courierType != null || expressType != null) 2 else 1),
            onClick = { viewModel.selectShippingType(viewModel, ShippingEntity.Type.PICKUP) },
            title = stringResource(R.string.pickup),
            text = pickupDate ?: "",
            isScrollable = isScrollable,
            isEnabled = isPickupEnabled
        )
    }

    // Example: with an Express option and index 0 the indicator takes the secondary tone. Index 0
    // without Express, or any other index, takes the primary tone.
    val indicatorColor =
        if (selectedTabIndex == 0 && courierType != null) PDSTheme.colors.secondary.tone20
        else PDSTheme.colors.primary.tone40

    // Two tabs fit a fixed TabRow, with the padding on the row and a 0 dp indicator inset. Three
    // tabs go into a ScrollableTabRow, which uses edge padding instead.
    if (availableDeliveryTypes.size <= 2) {
        TabRow(
            selectedTabIndex = availableDeliveryTypes.indexOf(selectedDeliveryType),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .fillMaxWidth(),
            backgroundColor = PDSTheme.colors.background.tone40,
            indicator = { tabPositions: List<TabPosition> ->
                TabIndicatorDelivery(
                    modifier = Modifier.instantTabIndicatorOffset(tabPositions[selectedTabIndex]),
                    color = indicatorColor,
                    horizontalPadding = 0.dp
                )
            },
            divider = {},
            tabs = { tabs(false) }
        )
    } else {
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            backgroundColor = PDSTheme.colors.background.tone40,
            edgePadding = 16.dp,
            indicator = { tabPositions: List<TabPosition> ->
                TabIndicatorDelivery(
                    modifier = Modifier.instantTabIndicatorOffset(tabPositions[selectedTabIndex]),
                    color = indicatorColor
                )
            },
            divider = {},
            tabs = { tabs(true) }
        )
    }

}

/**
 * Places the indicator at the tab's left edge and width, taken straight from currentTabPosition
 * with no animation, so it jumps when the selection changes. wrapContentSize(BottomStart) anchors
 * it at the start before the offset applies.
 */
fun Modifier.instantTabIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed {
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = currentTabPosition.left)
        .width(currentTabPosition.width)
}

/**
 * Draws one tab as a title over a subtitle. isEnabled only changes the look: alpha 0.6 and a grey
 * info icon. The Tab stays clickable, so the caller's onClick decides what a tap on a disabled tab
 * does.
 */
@Composable
fun DeliveryTypeTab(
    isSelected: Boolean,
    onClick: () -> Unit,
    title: String,
    text: String,
    isScrollable: Boolean,
    isEnabled: Boolean = true
) {
    Tab(
        selected = isSelected,
        onClick = onClick,
        modifier = modifierIf(!isScrollable) { it.fillMaxWidth() }
    ) {
        Row(
            modifier = modifierIf(!isScrollable) { it.fillMaxWidth() }
                .alpha(if (isEnabled) 1.0f else 0.6f)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = title,
                    modifier = Modifier,
                    color = pdsColors().neutral.tone80,
                    style = pdsTypography().body.semiBold
                )
                Text(
                    text = text,
                    modifier = Modifier,
                    color = pdsColors().neutral.tone50,
                    style = pdsTypography().caption.regular
                )
            }
            if (!isEnabled) {
                Image(
                    painter = painterResource(R.drawable.grey_info),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }
}

/**
 * Same disabled look as DeliveryTypeTab, but the content is ExpressDeliveryBlock with 12 dp side
 * padding, and the row has only end padding.
 */
@Composable
fun DeliveryExpressSelectedTab(
    onClick: () -> Unit,
    isScrollable: Boolean,
    isEnabled: Boolean = true,
    isFreeDelivery: Boolean = false
) {
    // The express tab is always drawn as selected
    Tab(
        selected = true,
        onClick = onClick,
        modifier = modifierIf(!isScrollable) { it.fillMaxWidth() }
    ) {
        Row(
            modifier = modifierIf(!isScrollable) { it.fillMaxWidth() }
                .alpha(if (isEnabled) 1.0f else 0.6f)
                .padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ExpressDeliveryBlock(
                horizontalPadding = 12.dp,
                isFree = isFreeDelivery
            )
            if (!isEnabled) {
                Image(
                    painter = painterResource(R.drawable.grey_info),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }
}

/**
 * Draws two layers in the indicator slot. The first is a 1 dp neutral rounded outline inset by
 * horizontalPadding; it takes no caller modifier, so it does not follow the selection. The second
 * is a 2 dp border in color, drawn within the caller's modifier, which places it on the selected
 * tab.
 */
@Composable
fun TabIndicatorDelivery(
    modifier: Modifier = Modifier,
    color: Color = PDSTheme.colors.primary.tone40,
    horizontalPadding: Dp = 16.dp
) {
    Box(
        Modifier
            .padding(horizontal = horizontalPadding)
            .border(BorderStroke(1.dp, PDSTheme.colors.neutral.tone20), RoundedCornerShape(8.dp))
    )
    Box(
        modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .border(BorderStroke(2.dp, color), RoundedCornerShape(8.dp))
    )
}

// The indicator at indicatorWidth dp, its width changes animated over animationDuration ms.
@Composable
fun TabIndicatorDelivery(indicatorWidth: Float, animationDuration: Long, modifier: Modifier) {
    // The animated width is added to the caller's modifier and drawn by the overload above with
    // its defaults, so this variant always uses the primary tone and 16 dp padding.
    val width by animateDpAsState(indicatorWidth.dp, tween(animationDuration.toInt()), label = "")
    TabIndicatorDelivery(modifier.width(width))
}

/**
 * Draws one row per address with no container of its own, so the rows stack in the caller's
 * layout. With onlyAvailable the list is filtered by the delegate's isAddressAvailable, and an
 * unloaded list becomes empty. Without it an unloaded list stays null. Both cases draw nothing. A
 * radio is marked when address.id equals selectedOption.
 */
@Composable
fun BuildSavedAddresses(
    viewModel: OnePageCheckoutViewModel,
    sheetState: PdsModalBottomSheetState,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    editAddress: (PdsModalBottomSheetState) -> Unit,
    onlyAvailable: Boolean
) {
    val savedAddresses by viewModel.deliveryDelegate.savedAddresses.observeAsState()
    val addresses: List<AddressAdapterModel>? = if (onlyAvailable) {
        savedAddresses?.filter { viewModel.deliveryDelegate.isAddressAvailable(it) } ?: emptyList()
    } else {
        savedAddresses
    }
    addresses?.forEach { address ->
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .clickable { onOptionSelected(address.id) }
        ) {
            val (radio, title, subtitle, edit, divider) = createRefs()
            val isSelected = address.id == selectedOption
            // The radio reports only a change of selection. A tap anywhere on the row always
            // reports, even for the address already selected.
            RadioButton(
                selected = isSelected,
                onClick = {
                    if (address.id != selectedOption) {
                        onOptionSelected(address.id)
                    }
                },
                modifier = Modifier
                    .constrainAs(radio) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(top = 0.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = pdsColors().primary.tone40,
                    unselectedColor = pdsColors().neutral.tone20
                )
            )
            // The title fills the space between the radio and the edit icon and reads street,
            // house.
            Text(
                text = "${address.street}, ${address.house}",
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(radio.top)
                        start.linkTo(radio.end)
                        end.linkTo(edit.start)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 4.dp),
                color = pdsColors().neutral.tone80,
                textAlign = TextAlign.Start,
                style = pdsTypography().body.medium
            )
            Text(
                text = addressDescription(LocalContext.current, address),
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(radio.end)
                },
                color = pdsColors().neutral.tone60,
                style = pdsTypography().caption.medium
            )
            // startAddressEditing runs before editAddress(sheetState), so the delegate has the
            // address before the caller's sheet callback runs.
            Image(
                painter = painterResource(R.drawable.gray_edit_address),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .constrainAs(edit) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .clickable {
                        viewModel.deliveryDelegate.startAddressEditing(address)
                        editAddress(sheetState)
                    }
            )
            // The divider is linked to the bottom of the edit icon, plus 16 dp, not to the
            // subtitle.
            Divider(
                modifier = Modifier
                    .constrainAs(divider) {
                        top.linkTo(edit.bottom)
                    }
                    .padding(top = 16.dp),
                color = pdsColors().neutral.tone10,
                thickness = 1.dp
            )
        }
    }
}
