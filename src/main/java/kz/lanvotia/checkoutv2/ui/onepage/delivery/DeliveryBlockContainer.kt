/*
 * Renders the delivery section of a one-page checkout in Jetpack Compose. DeliveryBlockContainer
 * reads the checkout view model's deliveryDelegate, whose LiveData and flows are observed as
 * Compose state, and picks a pickup, courier, express or fast-delivery sub-container by the
 * current shipping type. It then adds the installation, digital and receiver blocks. User actions
 * go back either through lambdas that write to the delegate's state holders and then call
 * refreshDelivery, or through the BottomSheetStateListener and BottomSheetCallback hooks that open
 * sheets. Blocks report their root Y position plus the current scroll offset through
 * setBlockPosition, so the screen can later scroll to them.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bottomsheet.BottomSheetCallback
import bottomsheet.BottomSheetStateListener
import delivery.DeliveryWarning
import deliverymodels.SplitDeliveryRange
import events.Event
import extensions.orFalse
import java.math.BigDecimal
import kotlin.math.roundToInt
import kz.lanvotia.checkoutv2.ui.onepage.CheckoutScrollParts
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.delivery.installation.BuildInstallationBlock
import kz.lanvotia.checkoutv2.ui.onepage.other.BuildDateBlock
import kz.lanvotia.checkoutv2.ui.onepage.other.WarningBlockContainer
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.screens.profile.orderHistory.compose.SplitDeliveryInfoBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import result.Result2
import extensions.blockStyle
import app.pds.icons.IconPainter as IconImage
import app.pds.icons.IconColor as IconTint
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.info.info
import pdsicons.PdsIcons
import app.hilt.getActivity
import pds.theme.PdsTheme

/**
 * Courier delivery UI. When delivery groups exist it shows the split-delivery switch and the group
 * list. It then shows either the chosen address or an address editor. Last comes the single date
 * block, shown only when split delivery is not in effect.
 */
@Composable
fun CourierContainer(
    contentViewModel: OnePageCheckoutViewModel,
    scrollState: ScrollState,
    deliveryWarning: DeliveryWarning,
    onePageCheckoutNavigation: BottomSheetStateListener,
    setBlockPosition: (CheckoutScrollParts, Int) -> Unit,
    cartContent: State<Result2<CartContentEntity>>,
) {
    Column {
        // A null value means no courier address is chosen yet, which selects the address-editor
        // branch further down.
        val courierAddressAdapter =
            contentViewModel.deliveryDelegate.selectedAddressLiveData.observeAsState()
        val deliveryViewModel = contentViewModel.deliveryDelegate
        val deliveryDate = deliveryViewModel.deliveryDateView.observeAsState()
        val deliverySlot = deliveryViewModel.selectedSlot2.observeAsState()
        val deliveryRange = deliveryViewModel.deliveryDatesView.observeAsState()
        val splitDeliveryState = deliveryViewModel.splitDeliveryEnabled.observeAsState()
        val deliveryGroups = deliveryViewModel.deliveryGroupsView.observeAsState()
        // The host activity taken from the composition context; it is used only to show the
        // split-delivery info bottom sheet.
        val bottomSheetController = LocalContext.current.getActivity()

        // Split delivery is offered only when the groups list is both non-null and non-empty.
        if (!deliveryGroups.value.isNullOrEmpty()) {
            // Column is inline, so this return leaves CourierContainer itself. While the date
            // range is null, nothing after this point is composed in this pass, including the
            // address and date blocks.
            val splitInfo = deliveryRange.value ?: return

            // A split flag that has not been set yet is shown as switched off.
            val splitDelivery = splitDeliveryState.value ?: false

            // The switch handler saves the choice in preferences, then updates the observable
            // state, and clears any chosen range when the switch is turned off. refreshDelivery
            // runs last, after the preference and state already hold the new value.
            SplitDeliveryInfoWithSwitcher(
                deliveryGroup = splitInfo,
                onSwitcherChanged = { isOn ->
                    val vm = contentViewModel.deliveryDelegate
                    vm.checkoutPreferences.setSplitDelivery(isOn)
                    vm.splitDeliveryEnabledState.setValue(isOn)
                    if (!isOn) {
                        vm.selectedSplitRange = null
                    }
                    vm.refreshDelivery(contentViewModel)
                },
                splitDelivery
            )
            // Same early exit as above: if the groups value is null here, the rest of
            // CourierContainer is skipped.
            val groups = deliveryGroups.value ?: return
            // The three lambdas handle, in order, the info tap, the tap on a group's date and the
            // pick of a slot inside a group.
            SplitDeliveryBlock(
                groups,
                splitDeliveryState.value,
                {
                    // A new hidden sheet state is built on every tap, with the half-expanded stop
                    // skipped, and handed to the sheet it opens.
                    val sheetState = PdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden, skipHalfExpanded = true)
                    bottomSheetController.showBottomSheet(sheetState) {
                        SplitDeliveryInfoBottomSheet(sheetState)
                    }
                },
                { groupId: Int ->
                    val vm = contentViewModel.deliveryDelegate
                    // Finds the group by id in the current groups value; an unknown id or a null
                    // list leaves everything unchanged.
                    val group = vm.deliveryGroupsView.value?.firstOrNull { it.id == groupId }
                    if (group != null) {
                        // The selected range spans from the earliest to the latest date of the group
                        val lastDate = group.delivery.maxByOrNull { it.date }?.date
                        if (lastDate != null) {
                            // Example: a group whose days are dated 3rd, 5th and 4th gives a range
                            // from the 3rd to the 5th; a group with no days sets no range.
                            val firstDate = group.delivery.minByOrNull { it.date }?.date
                            if (firstDate != null) {
                                // The range is always stored once both ends exist. The slots event
                                // fires only when a city is already selected.
                                vm.selectedSplitRange = SplitDeliveryRange(groupId, firstDate, lastDate)
                                val city = vm.selectedCityLiveData.value
                                if (city != null) {
                                    vm.splitSlotsEvent.setValue(Event(city))
                                }
                            }
                        }
                    }
                },
                { groupId: Int, slot: SlotTime ->
                    val vm = contentViewModel.deliveryDelegate
                    // Only the chosen slot of the chosen group stays selected
                    vm.deliveryGroupsState.setValue(
                        vm.deliveryGroupsView.value?.map { group ->
                            if (group.id == groupId) {
                                // Only the matching group is rebuilt; every other group is passed
                                // through as the same object.
                                group.copy(
                                    delivery = group.delivery.map { day ->
                                        day.copy(
                                            slots = day.slots.map { item ->
                                                if (item.slot == slot && day.isChosen) {
                                                    item.copy(isChosen = true)
                                                } else {
                                                    item.copy(isChosen = false)
                                                }
                                            }
                                        )
                                    }
                                )
                            } else {
                                group
                            }
                        }
                    )
                }
            )
        }
        // An address is present, so the header with a "change" action is shown above the chosen
        // address.
        if (courierAddressAdapter.value != null) {
            WarningBlockContainer(
                deliveryWarning,
                DeliveryWarning.CourierAddressWarning,
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                PdsText(
                    text = stringResource(id = R.string.delivery_address),
                    modifier = Modifier,
                    color = PdsTheme.colors.text.primary,
                    style = PdsTheme.typography.body.medium
                )
                PdsText(
                    text = stringResource(id = R.string.change),
                    modifier = Modifier
                        .clickable {
                            // Tapping "change" goes through the navigation listener's
                            // onSheetAttached hook, the same hook the editor uses for the map.
                            onePageCheckoutNavigation.onSheetAttached()
                        },
                    color = PdsTheme.colors.action.primary,
                    style = PdsTheme.typography.body.accent
                )
            }
            // The value was checked as non-null above and is read again here for the address card,
            // together with the current date and slot.
            CreateChosenAddressBlock(
                courierAddressAdapter.value!!,
                deliveryDate.value,
                deliverySlot.value
            )
        } else {
            // Without an address the warning gets top-only vertical padding, unlike the symmetric
            // padding in the branch above.
            WarningBlockContainer(
                deliveryWarning,
                DeliveryWarning.CourierAddressWarning,
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
            )
            // The flow starts as null until it emits, so the editor may first compose without
            // arguments.
            val addressArguments = deliveryViewModel.addressArguments.collectAsState(initial = null)
            // A picked address goes to selectDeliveryAddress. The map action uses the same sheet
            // hook as "change".
            CourierEditOrCreateAddress(
                setTempAddress = { deliveryAddress ->
                    contentViewModel.selectDeliveryAddress(contentViewModel, deliveryAddress)
                },
                isSelectable = true,
                viewModel = contentViewModel,
                requestFlow = deliveryViewModel.addressEditState,
                navToCourierMap = {
                    onePageCheckoutNavigation.onSheetAttached()
                },
                bundle = addressArguments.value
            )
        }
        // The plain date block appears when there are no groups or split delivery is explicitly
        // off. With groups present and a null split flag it is not shown.
        if (deliveryGroups.value.isNullOrEmpty() || splitDeliveryState.value == false) {
            val cart = cartContent.value
            // The date block needs the loaded cart for its free-delivery check, so it is left out
            // while the cart is loading or has failed.
            if (cart is Result2.Success) {
                val cartEntity = cart.value
                // The slots event is posted only with a known city, but the slot screen is opened
                // in either case.
                val onDateClick = {
                    val vm = contentViewModel.deliveryDelegate
                    val city = vm.selectedCityLiveData.value
                    if (city != null) {
                        vm.slotsEvent.setValue(Event(city))
                    }
                    vm.openDeliverySlots()
                }
                // This is a second observation of the same deliveryDateView LiveData, handed to
                // the date block as State.
                val selectedDate = deliveryViewModel.deliveryDateView.observeAsState()
                // Available dates come from pickupPointsView even though this is the courier
                // branch.
                val availableDates = deliveryViewModel.pickupPointsView.observeAsState()
                val onSlotSelect = { slot: SlotTime ->
                    contentViewModel.deliveryDelegate.onSlotSelected.invoke(contentViewModel, slot)
                }
                // Delivery counts as free when the price is missing, blank or equal to zero
                val deliveryPrice = cartEntity.calculation?.delivery
                // compareTo ignores scale, so "0.00" counts as free and "150" does not. A
                // non-numeric string such as "abc" parses to null, null == 0 is false, and
                // delivery counts as paid.
                val isFreeDelivery = if (!deliveryPrice.isNullOrBlank()) {
                    deliveryPrice.toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO) == 0
                } else {
                    true
                }
                // The date block records its offset under SHIPPING_DATE, the same way the outer
                // column records SHIPPING_ADDRESS.
                BuildDateBlock(
                    onDateClick,
                    selectedDate,
                    availableDates,
                    onSlotSelect,
                    isFreeDelivery,
                    deliveryWarning,
                    Modifier.onGloballyPositioned { coordinates ->
                        setBlockPosition(
                            CheckoutScrollParts.SHIPPING_DATE,
                            coordinates.positionInRoot().y.roundToInt() + scrollState.value
                        )
                    }
                )
            }
        }
    }
}

/**
 * The whole delivery section. It chooses a header and body (gift card, digital-only or normal),
 * and for the normal case it dispatches on shipping type to one sub-container. After that it
 * always evaluates the installation, digital and receiver blocks, whatever branch was taken above.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DeliveryBlockContainer(
    contentViewModel: OnePageCheckoutViewModel = viewModel(),
    onePageCheckoutNavigation: BottomSheetStateListener,
    onePageCheckoutEventHandler: BottomSheetCallback,
    scrollState: ScrollState,
    setBlockPosition: (CheckoutScrollParts, Int) -> Unit,
    cartContent: State<Result2<CartContentEntity>>,
    onViewSlots: (() -> Unit)? = null,
) {
    val city = contentViewModel.deliveryDelegate.selectedCityLiveData.observeAsState()
    val deliveryViewModel = contentViewModel.deliveryDelegate
    val deliveryWarning = deliveryViewModel.deliveryWarning.collectAsState()
    // The hidden flag removes the top padding and turns off both the digital-only and normal
    // branches; the gift-card branch does not check it.
    val isDeliveryHidden = deliveryViewModel.isDeliveryBlockHidden()
    val hasDigitalBlock = deliveryViewModel.hasDigitalBlock()
    val isDigitalOnly = deliveryViewModel.isDigitalOnly()
    val containsDigital = contentViewModel.containsDigitalProducts()
    // The current shipping type comes from the cart events flow and drives the when below. It also
    // tells the installation block whether courier is active.
    val shippingType = deliveryViewModel.cartEventsFlow.collectAsState()
    val isReceiverEnabled = contentViewModel.isReceiverEnabled()
    // True only when the products list exists and every entry is a gift card; a null cart or null
    // list gives false. An empty list also gives true, because all() holds for no elements.
    val isListContentDelivery =
        deliveryViewModel.getCartContent()?.products?.all { it?.isGiftCard == true } ?: false
    val deliveryTypesEnabled = contentViewModel.deliveryTypesEnabled.observeAsState()

    // Records the block's root Y plus scroll offset under SHIPPING_ADDRESS each time it is laid
    // out.
    Column(
        Modifier
            .onGloballyPositioned { coordinates ->
                setBlockPosition(
                    CheckoutScrollParts.SHIPPING_ADDRESS,
                    coordinates.positionInRoot().y.roundToInt() + scrollState.value
                )
            }
            .blockStyle()
            .background(PdsTheme.colors.background.primary)
            .fillMaxWidth()
            .padding(top = if (isDeliveryHidden) 0.dp else 16.dp, bottom = 16.dp)
    ) {
        val userDelegate = contentViewModel.userDelegate
        // The branches are checked in priority order: gift-card-only wins over digital-only, which
        // wins over the normal delivery UI.
        if (isListContentDelivery) {
            PdsText(
                text = stringResource(id = R.string.checkout_step_delivery),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = PdsTheme.colors.text.primary,
                style = PdsTheme.typography.title.large
            )
            GiftCartsBlock()
        } else if (isDigitalOnly && !isDeliveryHidden) {
            PdsText(
                text = stringResource(id = R.string.checkout_step_delivery),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = PdsTheme.colors.text.primary,
                style = PdsTheme.typography.title.large
            )
            // The digital-only body shows the e-mail warning and the digital block built from the
            // user's data.
            WarningBlockContainer(deliveryWarning.value, DeliveryWarning.EmailWarning)
            BuildOnlyDigitalBlock(userDelegate.userData)
        } else if (!isDeliveryHidden) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // FlowRow takes the remaining width and lets the city link wrap under the title
                // when both don't fit on one line.
                FlowRow(modifier = Modifier.weight(1f)) {
                    PdsText(
                        text = stringResource(id = R.string.checkout_step_delivery),
                        modifier = Modifier.padding(end = 4.dp),
                        color = PdsTheme.colors.text.primary,
                        style = PdsTheme.typography.title.large
                    )
                    // A null city is formatted as an empty string inside the city_value resource.
                    PdsText(
                        text = stringResource(id = R.string.city_value, city.value ?: ""),
                        modifier = Modifier
                            .clickable {
                                // Tapping the city goes through the onSheetCollapsed hook of the
                                // navigation listener.
                                onePageCheckoutNavigation.onSheetCollapsed()
                            },
                        color = PdsTheme.colors.action.primary,
                        style = PdsTheme.typography.title.large
                    )
                }
            }
            // A null enablement flag counts as disabled.
            val isDeliveryTypesEnabled = deliveryTypesEnabled.value.orFalse()
            // Changes from the type buttons go to onSheetStateChanged on the event handler.
            BuildDeliveryTypesButtons(
                contentViewModel,
                { onePageCheckoutEventHandler.onSheetStateChanged(it) },
                isDeliveryTypesEnabled
            )
            // Each shipping type has its own container. SHOP and any other value render nothing in
            // this spot.
            when (shippingType.value) {
                ShippingEntity.Type.PICKUP -> {
                    val cart = cartContent.value
                    if (cart is Result2.Success) {
                        // Pickup and courier show the trade-in disclaimer only after the cart has
                        // loaded. Pickup passes false as the second flag, courier passes true.
                        TradeInDeliveryTypeDisclaimer(cart.value.hasMarkedProduct(), false)
                    }
                    // All sub-containers get the unwrapped current warning value, not the State.
                    PickupContainer(contentViewModel, deliveryWarning.value, onePageCheckoutNavigation)
                }

                ShippingEntity.Type.COURIER -> {
                    val cart = cartContent.value
                    if (cart is Result2.Success) {
                        TradeInDeliveryTypeDisclaimer(cart.value.hasMarkedProduct(), true)
                    }
                    // Courier also gets the scroll state and position callback, because its date
                    // block reports its own offset.
                    CourierContainer(
                        contentViewModel,
                        scrollState,
                        deliveryWarning.value,
                        onePageCheckoutNavigation,
                        setBlockPosition,
                        cartContent
                    )
                }

                ShippingEntity.Type.EXPRESS -> {
                    ExpressContainer(contentViewModel, deliveryWarning.value, onePageCheckoutNavigation)
                }

                ShippingEntity.Type.FAST_DELIVERY -> {
                    // Only fast delivery gets onViewSlots, which its info icon calls.
                    FastDeliveryContainer(
                        contentViewModel,
                        deliveryWarning.value,
                        onePageCheckoutNavigation,
                        onViewSlots
                    )
                }

                ShippingEntity.Type.SHOP -> {}

                else -> {}
            }
        }
        // These states are collected whatever branch ran above, so installation can appear even
        // for hidden, gift-card or digital-only delivery.
        val installationEnabled = deliveryViewModel.installationEnabled.collectAsStateWithLifecycle()
        val installationAddresses = deliveryViewModel.installationAddresses.observeAsState(emptyList())
        val installationAddress = deliveryViewModel.installationAddress.observeAsState()
        val installationProducts = deliveryViewModel.installationProducts.observeAsState()
        val installationInfo = deliveryViewModel.installationInfo.observeAsState()
        val installationOn = deliveryViewModel.installationOn.observeAsState()
        // The address list starts as emptyList, so the block stays hidden until at least one
        // installation address arrives.
        if (installationAddresses.value.isNotEmpty()) {
            // isDeliveryBlockHidden is called again here rather than reusing the value read at the
            // top of the function.
            BuildInstallationBlock(
                isDigitalOnly,
                deliveryViewModel.isDeliveryBlockHidden(),
                shippingType.value == ShippingEntity.Type.COURIER,
                installationEnabled.value,
                installationOn,
                installationAddresses,
                installationProducts.value.orEmpty(),
                installationInfo,
                { scope, chosenAddressId, bottomSheetState, installationAddressesState ->
                    onePageCheckoutEventHandler.showSheet(
                        installationAddressesState,
                        chosenAddressId,
                        scope,
                        bottomSheetState
                    )
                },
                { deliveryViewModel.secondDeliveryTime.value = null },
                installationAddress,
                { isOn: Boolean ->
                    val vm = contentViewModel.deliveryDelegate
                    // The toggle follows the same pattern as the split switch: set the field and
                    // the observable state, clear the selection when turning off, and refresh
                    // last.
                    vm.isInstallationOn = isOn
                    vm.installationOnState.setValue(isOn)
                    if (!isOn) {
                        vm.installationSelection = null
                        vm.installationSelectionState.setValue(null)
                    }
                    vm.refreshDelivery(contentViewModel)
                },
                deliveryWarning.value
            )
        }
        // The extra digital block is added only for mixed carts with digital items when no digital
        // block exists yet; digital-only carts already got one above.
        if (!hasDigitalBlock && containsDigital && !isDigitalOnly) {
            BuildDigitalBlock(userDelegate.userData)
        }
        // The receiver block always shows; its edit action uses onSheetDetached, and its checkbox,
        // phone and name go to updateReceiver.
        val receiver = deliveryViewModel.receiverLiveData2.observeAsState().value
        BuildReceiverBlock(
            { onePageCheckoutNavigation.onSheetDetached() },
            receiver,
            isReceiverEnabled,
            isListContentDelivery,
            scrollState,
            setBlockPosition,
            { isChecked: Boolean, phone: String, name: String ->
                contentViewModel.updateReceiver(phone, name, isChecked)
            },
            deliveryWarning.value
        )
    }
}

/**
 * Express delivery has only the courier address part: the chosen address with a "change" action,
 * or the address editor. It has no split groups and no date block.
 */
@Composable
fun ExpressContainer(
    contentViewModel: OnePageCheckoutViewModel,
    deliveryWarning: DeliveryWarning,
    onePageCheckoutNavigation: BottomSheetStateListener,
) {
    Column {
        val courierAddressAdapter =
            contentViewModel.deliveryDelegate.selectedAddressLiveData.observeAsState()
        val deliveryViewModel = contentViewModel.deliveryDelegate
        val deliveryDate = deliveryViewModel.deliveryDateView.observeAsState()
        val deliverySlot = deliveryViewModel.selectedSlot2.observeAsState()

        if (courierAddressAdapter.value != null) {
            WarningBlockContainer(
                deliveryWarning,
                DeliveryWarning.CourierAddressWarning,
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                PdsText(
                    text = stringResource(id = R.string.delivery_address),
                    modifier = Modifier,
                    color = PdsTheme.colors.text.primary,
                    style = PdsTheme.typography.body.medium
                )
                PdsText(
                    text = stringResource(id = R.string.change),
                    modifier = Modifier
                        .clickable {
                            onePageCheckoutNavigation.onSheetAttached()
                        },
                    color = PdsTheme.colors.action.primary,
                    style = PdsTheme.typography.body.accent
                )
            }
            // Like courier, the address card gets the current delivery date and the selected slot.
            CreateChosenAddressBlock(
                courierAddressAdapter.value!!,
                deliveryDate.value,
                deliverySlot.value
            )
        } else {
            WarningBlockContainer(
                deliveryWarning,
                DeliveryWarning.CourierAddressWarning,
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
            )
            val addressArguments = deliveryViewModel.addressArguments.collectAsState(initial = null)
            CourierEditOrCreateAddress(
                setTempAddress = { deliveryAddress ->
                    contentViewModel.selectDeliveryAddress(contentViewModel, deliveryAddress)
                },
                isSelectable = true,
                viewModel = contentViewModel,
                requestFlow = deliveryViewModel.addressEditState,
                navToCourierMap = {
                    onePageCheckoutNavigation.onSheetAttached()
                },
                bundle = addressArguments.value
            )
        }
    }
}

/**
 * Fast delivery shows the courier-style address part and then a row with an icon, a styled
 * delivery-period sentence and an info icon that calls onViewSlots.
 */
@Composable
fun FastDeliveryContainer(
    contentViewModel: OnePageCheckoutViewModel,
    deliveryWarning: DeliveryWarning,
    onePageCheckoutNavigation: BottomSheetStateListener,
    onViewSlots: (() -> Unit)? = null,
) {
    Column {
        val courierAddressAdapter =
            contentViewModel.deliveryDelegate.selectedAddressLiveData.observeAsState()
        val deliveryViewModel = contentViewModel.deliveryDelegate
        val fastDeliveryInfo = deliveryViewModel.fastDeliveryInfo.observeAsState()

        if (courierAddressAdapter.value != null) {
            WarningBlockContainer(
                deliveryWarning,
                DeliveryWarning.CourierAddressWarning,
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                PdsText(
                    text = stringResource(id = R.string.delivery_address),
                    modifier = Modifier,
                    color = PdsTheme.colors.text.primary,
                    style = PdsTheme.typography.body.medium
                )
                PdsText(
                    text = stringResource(id = R.string.change),
                    modifier = Modifier
                        .clickable {
                            onePageCheckoutNavigation.onSheetAttached()
                        },
                    color = PdsTheme.colors.action.primary,
                    style = PdsTheme.typography.body.accent
                )
            }
            // Fast delivery passes no date or slot, so the address card shows the address alone.
            CreateChosenAddressBlock(
                courierAddressAdapter.value!!,
                null,
                null
            )
        } else {
            WarningBlockContainer(
                deliveryWarning,
                DeliveryWarning.CourierAddressWarning,
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
            )
            val addressArguments = deliveryViewModel.addressArguments.collectAsState(initial = null)
            CourierEditOrCreateAddress(
                setTempAddress = { deliveryAddress ->
                    contentViewModel.selectDeliveryAddress(contentViewModel, deliveryAddress)
                },
                isSelectable = true,
                viewModel = contentViewModel,
                requestFlow = deliveryViewModel.addressEditState,
                navToCourierMap = {
                    onePageCheckoutNavigation.onSheetAttached()
                },
                bundle = addressArguments.value
            )
        }
        // A missing info value shows 0 as the lower bound.
        val minDays = fastDeliveryInfo.value?.minDays ?: 0
        val resources = LocalContext.current.resources
        // The plural form is chosen by maxDays and also formatted with it. Example: minDays 2 and
        // maxDays 5 give "2 - " followed by the plural string for 5. Null info gives "0 - "
        // followed by the form for 0.
        val workingDays = resources.getQuantityString(
            R.plurals.fast_delivery_working_days,
            fastDeliveryInfo.value?.maxDays ?: 0,
            fastDeliveryInfo.value?.maxDays ?: 0
        )
        val deliveryPeriod = "$minDays - $workingDays"
        // The sentence is built from three spans: a secondary caption prefix, the period in accent
        // style with the highlight colour, and a secondary caption suffix.
        val deliveryText = buildAnnotatedString {
            withStyle(
                PdsTheme.typography.caption.regular.toSpanStyle()
                    .copy(color = PdsTheme.colors.text.secondary)
            ) {
                append(stringResource(id = R.string.dhl_delivery_part_1) + " ")
            }
            withStyle(
                PdsTheme.typography.body.accent.toSpanStyle()
                    .copy(color = PdsTheme.colors.highlight.primary)
            ) {
                append("$deliveryPeriod ")
            }
            withStyle(
                PdsTheme.typography.caption.regular.toSpanStyle()
                    .copy(color = PdsTheme.colors.text.secondary)
            ) {
                append(stringResource(id = R.string.dhl_delivery_part_2))
            }
        }
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsIcon(
                IconImage(painterResource(id = R.drawable.ic_dhl)),
                Modifier.size(32.dp),
                contentDescription = "ic_dhl"
            )
            // The gap between icon and text comes from start padding on an empty Spacer.
            Spacer(modifier = Modifier.padding(start = 6.dp))
            Text(
                text = deliveryText,
                color = PdsTheme.colors.text.secondary,
                style = PdsTheme.typography.caption.regular
            )
            // The info icon is clickable with no ripple. When onViewSlots is null the tap does
            // nothing.
            PdsIcon(
                PdsIcons.info,
                Modifier
                    .padding(start = 4.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) {
                        onViewSlots?.invoke()
                    },
                IconSize.s16,
                IconTint.secondary100
            )
        }
    }
}

/**
 * Pickup UI: a store warning, then either an empty chooser or the chosen store with a "change"
 * action. Both the chooser and "change" call onSheetDismissed.
 */
@Composable
fun PickupContainer(
    contentViewModel: OnePageCheckoutViewModel,
    deliveryWarning: DeliveryWarning,
    onePageCheckoutNavigation: BottomSheetStateListener,
) {
    WarningBlockContainer(
        deliveryWarning,
        DeliveryWarning.PickupStoreWarning,
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
    val storeAdapter =
        contentViewModel.deliveryDelegate.selectedStore2.observeAsState()

    // A null selected store shows the empty state, whose choose action opens store selection
    // through the same hook as "change".
    if (storeAdapter.value == null) {
        PickupChosenEmpty(chooseStoreListener = { onePageCheckoutNavigation.onSheetDismissed() })
    } else {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                PdsText(
                    text = stringResource(id = R.string.pickup_place),
                    modifier = Modifier,
                    color = PdsTheme.colors.text.primary,
                    style = PdsTheme.typography.body.medium
                )
                PdsText(
                    text = stringResource(id = R.string.change),
                    modifier = Modifier
                        .clickable {
                            onePageCheckoutNavigation.onSheetDismissed()
                        },
                    color = PdsTheme.colors.action.primary,
                    style = PdsTheme.typography.body.accent
                )
            }
            // The store was checked as non-null above and is read again for the store card.
            CreateChosenStoreBlock(
                store = storeAdapter.value!!
            )
        }
    }
}
