/*
 * Renders the courier delivery-address form in checkout, fills it from an existing address, from a
 * map result passed in a bundle, or with blanks, and reports the assembled address upward through
 * setTempAddress whenever its inputs change. Three local states drive it: the street text,
 * selectedAddressState holding a chosen suggestion with coordinates, and isAddressSelected, which
 * when true means manual entry with a separate house field. Validation results arrive through
 * requestFlow and are mapped onto the field error states, while success partially expands the
 * sheet. The suggestion drop-down writes back into the same states, so the last effect takes
 * street and house either from the manual fields or from the "street, house" suggestion text.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.domain.AddressAdapterModel
import app.selection.SelectedAddress
import geo.GeoPoint
import inputicon.InputIcon
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.address.dropdown.AddressSuggestionDropDown
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import result.Result2
import strings.formatLabel
import timber.log.Timber

/**
 * When model is null the form starts empty; isSelectable is passed to the drop-down as
 * hideNotFound, and bundle carries street, house and coordinates as strings.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CourierEditOrCreateAddress(
    modifier: Modifier = Modifier,
    setTempAddress: (AddressAdapterModel) -> Unit,
    isSelectable: Boolean = false,
    viewModel: OnePageCheckoutViewModel,
    sheetState: PdsModalBottomSheetState? = null,
    model: AddressAdapterModel? = null,
    requestFlow: Flow<Result2<Unit>>,
    navToCourierMap: () -> Unit,
    bundle: Bundle?,
) {
    // Holds the selected city, null until the LiveData emits; it becomes the city of the reported
    // address and is the key that reruns the prefill effect below.
    val snapshotFlow = viewModel.deliveryDelegate.selectedCityLiveData.observeAsState()
    // Despite the name, true means manual mode: the house field is shown, the street helper
    // changes, and the drop-down gets isManualInput set.
    val isAddressSelected = remember { mutableStateOf(false) }
    val (
        focusRequesterStreetState,
        focusRequesterHouseState,
        focusRequesterFlatState,
        focusRequesterFloorState,
        focusRequesterCommentState,
    ) = remember { FocusRequester.createRefs() }
    val streetState = rememberPDSInputState()
    val flatState = rememberPDSInputState()
    val houseState = rememberPDSInputState()
    val floorState = rememberPDSInputState()
    // Null means no resolved suggestion, so no coordinates are reported.
    val selectedAddressState = remember { mutableStateOf<SelectedAddress?>(null) }

    LaunchedEffect(
        requestFlow,
    ) {
        // Collection lasts until this composable leaves composition or a different requestFlow
        // instance is passed.
        requestFlow.collect {
            when (it) {
                is Result2.Error -> {
                    // The error map is read by its "field" and "message" keys; a missing or null
                    // message still marks the field, with an empty error text.
                    val map = it.hashmap

                    if (map["field"] == "floor") {
                        floorState.stateHolder.value = InputState.ERROR(map["message"] as String? ?: "")
                    }
                    if (map["field"] == "flat") {
                        flatState.stateHolder.value = InputState.ERROR(map["message"] as String? ?: "")
                    }
                    // The house field is only flagged in manual mode, since it is only shown then.
                    if (isAddressSelected.value && map["field"] == "house") {
                        houseState.stateHolder.value = InputState.ERROR(map["message"] as String? ?: "")
                    }

                    // A house error also lands on the street field in either mode, because in
                    // suggestion mode the house is part of the street text; a manual-mode house
                    // error therefore marks both fields.
                    if (map["field"] == "street" || map["field"] == "house") {
                        streetState.stateHolder.value = InputState.ERROR(map["message"] as String? ?: "")
                    }
                }

                is Result2.Idle -> {
                }

                is Result2.Loading -> {
                }

                is Result2.Success -> {
                    // Does nothing when no sheet state was supplied.
                    sheetState?.partialExpand()
                }
            }
        }
    }

    // Reruns only when a different bundle instance arrives; a null or empty bundle leaves the form
    // unchanged.
    LaunchedEffect(key1 = bundle, block = {
        bundle?.let {
            if (!it.isEmpty) {
                val longitude = bundle.getString("longitude", "")
                val latitude = bundle.getString("latitude", "")
                // Unparsable coordinates become 0.0, which fails the check below, so a point lying
                // exactly on the equator or the prime meridian is treated as missing too.
                val longitudeDouble = longitude.toDoubleOrNull() ?: 0.0
                val latitudeDouble = latitude.toDoubleOrNull() ?: 0.0
                val houseS = bundle.getString("house", "")
                val streetS = bundle.getString("street", "")

                // All four values must be present, otherwise the bundle is ignored.
                if (streetS.isNotEmpty() && houseS.isNotEmpty() && longitudeDouble != 0.0 && latitudeDouble != 0.0) {
                    selectedAddressState.value = SelectedAddress(
                        address = "$streetS, $houseS",
                        location = GeoPoint(
                            latitude = latitudeDouble,
                            longitude = longitudeDouble
                        )
                    )
                    streetState.textState.value = "$streetS, $houseS"
                    // A map result counts as a resolved suggestion, so the form goes back to
                    // suggestion mode.
                    isAddressSelected.value = false
                }
            }
        }
    })

    // Runs on first composition and again each time the city changes, each time resetting the
    // fields to model's values and discarding edits made since.
    LaunchedEffect(snapshotFlow.value) {
        val latitude = model?.geo?.latitude ?: 0.0
        val longitude = model?.geo?.longitude ?: 0.0
        if (model != null) {
            flatState.textState.value = model.flat

            // With coordinates the address shows as one resolved line, e.g. "Abay, 10"; without
            // them the form switches to manual mode with street and house in separate fields.
            if (longitude != 0.0 && latitude != 0.0) {
                streetState.textState.value = model.street + ", " + model.house
                selectedAddressState.value = SelectedAddress(
                    address = model.street + ", " + model.house,
                    location = GeoPoint(
                        latitude = latitude,
                        longitude = longitude
                    )
                )
                isAddressSelected.value = false
            } else {
                streetState.textState.value = model.street
                houseState.textState.value = model.house
                isAddressSelected.value = true
            }
            floorState.textState.value = model.floor
            flatState.textState.value = model.flat
        } else {
            // Creating a new address clears every field and returns to suggestion mode.
            flatState.textState.value = ""
            streetState.textState.value = ""
            houseState.textState.value = ""
            floorState.textState.value = ""
            selectedAddressState.value = null
            isAddressSelected.value = false
        }
    }

    // Tracks focus of the street field only and is passed to the drop-down.
    var isFocused by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row; the map link delegates to navToCourierMap, and its result comes back through
        // bundle.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(R.string.delivery_address),
                color = PDSTheme.colors.neutral.primary,
                style = PDSTheme.typography.body.regular
            )

            Spacer(modifier = Modifier.width(16.dp))

            Text(
                text = stringResource(R.string.choose_on_the_map),
                modifier = Modifier.clickable { navToCourierMap() },
                color = PDSTheme.colors.accent.main,
                style = PDSTheme.typography.body.regular
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            PDSTextField(
                size = InputSize.XXL,
                modifier = Modifier
                    .focusRequester(focusRequesterStreetState)
                    .onFocusChanged { isFocused = it.isFocused }
                    .padding(top = 10.dp)
                    .weight(1f),
                state = streetState,
                label = stringResource(R.string.address),
                helper = if (isAddressSelected.value) {
                    // In manual mode the field holds only the street, because the house has its
                    // own field next to it.
                    stringResource(R.string.street)
                } else {
                    stringResource(R.string.address_with_example)
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {}),
                icon = InputIcon(R.drawable.location_courier_checkout),
                onValueChange = { string ->
                    // Editing the text drops a previously chosen suggestion
                    if (string != selectedAddressState.value?.address) {
                        // In suggestion mode, with the selection cleared, the final effect reports
                        // empty street and house and a null location until a new suggestion is
                        // picked.
                        selectedAddressState.value = null
                    }
                },
            )

            // Takes a fixed 80 dp beside the weighted street field.
            if (isAddressSelected.value) {
                PDSTextField(
                    size = InputSize.XXL,
                    modifier = Modifier
                        .width(80.dp)
                        .padding(start = 8.dp, top = 10.dp)
                        .focusRequester(focusRequesterHouseState),
                    state = houseState,
                    label = stringResource(R.string.house_num),
                )
            }
        }

        Box {
            Column {
                Row(modifier = Modifier.padding(top = 14.dp)) {
                    PDSTextField(
                        size = InputSize.XXL,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .weight(1f)
                            .focusRequester(focusRequesterFlatState),
                        state = flatState,
                        label = stringResource(R.string.flat),
                    )

                    // Numeric keyboard only; the text stays a free string and is sent as is.
                    PDSTextField(
                        size = InputSize.XXL,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .weight(1f)
                            .focusRequester(focusRequesterFloorState),
                        state = floorState,
                        label = formatLabel(stringResource(R.string.floor)),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                }

                Text(
                    text = stringResource(R.string.courier_comment),
                    modifier = Modifier.padding(top = 16.dp),
                    color = PDSTheme.colors.neutral.secondary,
                    style = PDSTheme.typography.caption.medium,
                )

                // Has no state of its own: each change goes straight to the delegate's comment, it
                // is not part of AddressAdapterModel and is not prefilled from model.
                PDSTextField(
                    size = InputSize.XXL,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .focusRequester(focusRequesterCommentState),
                    label = stringResource(R.string.address_clarifications),
                    maxLines = 3,
                    onValueChange = { viewModel.deliveryDelegate.comment = it },
                )
            }

            // Placed after the column inside the Box so it draws over the fields below; choosing a
            // suggestion switches to suggestion mode, while "not found" clears the choice and
            // switches to manual entry.
            AddressSuggestionDropDown(
                inputState = streetState,
                isFocused = isFocused,
                isAddressChosen = selectedAddressState.value != null,
                isManualInput = isAddressSelected.value,
                hideNotFound = isSelectable,
                onAddressSelected = {
                    selectedAddressState.value = it
                    isAddressSelected.value = false
                },
                onNotFoundClick = {
                    selectedAddressState.value = null
                    isAddressSelected.value = true
                },
            )
        }

        // Builds the temporary address from the manual fields or from the chosen suggestion
        LaunchedEffect(
            streetState.textState.value,
            houseState.textState.value,
            floorState.textState.value,
            flatState.textState.value,
            selectedAddressState.value,
        ) {
            // Skips reporting while flat, floor and street are all empty, as right after a reset
            // for a new address; house and city are not checked.
            if (flatState.textState.value.isEmpty() &&
                floorState.textState.value.isEmpty() &&
                streetState.textState.value.isEmpty()
            ) {
                return@LaunchedEffect
            }
            // In suggestion mode the text is split on commas: "Abay Ave, 10" gives street "Abay
            // Ave" and house "10", while "Abay, 10, 2" gives house "10" and drops the rest, and
            // text without a comma gives an empty house.
            val house = if (isAddressSelected.value) {
                houseState.textState.value
            } else {
                ((selectedAddressState.value?.address ?: "").split(",").getOrNull(1) ?: "").trim()
            }
            val street = if (isAddressSelected.value) {
                streetState.textState.value
            } else {
                ((selectedAddressState.value?.address ?: "").split(",").getOrNull(0) ?: "").trim()
            }
            // Arguments are positional: id is empty for a new address, the city is empty before
            // the LiveData emits, isDefault comes only from an existing model, and location is
            // that of the held suggestion, null when none.
            val address = AddressAdapterModel(
                model?.id ?: "",
                flatState.textState.value,
                snapshotFlow.value ?: "",
                floorState.textState.value,
                house,
                street,
                model != null && model.isDefault,
                selectedAddressState.value?.location,
                false,
            )
            Timber.d("setTempAddress $address")
            // Called on every change of the keyed fields, including the first composition when any
            // text is present.
            setTempAddress(address)
        }
    }
}
