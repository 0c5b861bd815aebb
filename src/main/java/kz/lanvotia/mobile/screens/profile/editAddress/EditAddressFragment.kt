/*
 * Shows a Compose form for adding or editing a delivery address (city, street and house,
 * apartment, floor) inside a fragment. The view model is the source of truth: the form's text
 * states are filled from its flows, and street, apartment and floor edits go back through its
 * callbacks. City changes arrive from a bottom sheet picker or from a map result sent under
 * KEY_MAP_INFO. onViewCreated registers the map result listener, passes the address id to the view
 * model, calls load() and then pops the screen when a save result reports success.
 */
package kz.lanvotia.mobile.screens.profile.editAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import debug.DebugLogger
import inputicon.InputIcon
import java.util.Locale
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar

class EditAddressFragment : BaseFragment() {
    private val viewModel: EditAddressViewModel by viewModels()
    /**
     * The argument is read on first access to addressId, either while composing the title or in
     * onViewCreated, and then cached, so later changes to arguments are not seen.
     */
    private val addressIdDelegate = lazy {
        arguments?.getString(KEY_ADDRESS_ID)
    }
    private val addressId: String? by addressIdDelegate

    @Composable
    private fun OnSetContent() {
        PageContainer(
            modifier = Modifier.padding(top = 1.dp),
            content = {
                PdsTopAppBar(
                    title = stringResource(
                        if (!addressId.isNullOrBlank()) {
                            // Any non-blank id picks the edit title. A null, empty or
                            // whitespace-only id, such as "  ", picks the add title.
                            R.string.edit_location
                        } else {
                            R.string.add_location
                        },
                    ),
                    hasNavigation = true,
                )
            },
            footer = {
                val saveButtonState by viewModel.saveButtonState.collectAsState()
                PDSButton(
                    modifier = Modifier
                        .background(PDSTheme.colors.background.primary)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.save_changes),
                    size = ButtonSize.L,
                    style = ButtonStyle.SECONDARY,
                    state = saveButtonState,
                    onClick = viewModel::edit,
                )
            },
            centerContent = {
            val cityState = rememberPDSInputState()
            LaunchedEffect(Unit) {
                // With the key Unit, each collector starts once when centerContent enters
                // composition and runs until it leaves. Every emission replaces the field's
                // current text, including text the user has typed.
                viewModel.cityText.collect { city ->
                    cityState.textState.value = city
                }
            }
            val streetState = rememberPDSInputState()
            LaunchedEffect(Unit) {
                // Street text reaches this flow both from typing (through onStreetTextChanged) and
                // from the map result built in onViewCreated.
                viewModel.streetInput.collect { street ->
                    streetState.textState.value = street
                }
            }
            val apartmentState = rememberPDSInputState()
            LaunchedEffect(Unit) {
                viewModel.apartment.collect { apartmentNumber ->
                    apartmentState.textState.value = apartmentNumber
                }
            }
            val floorState = rememberPDSInputState()
            LaunchedEffect(Unit) {
                viewModel.floor.collect { floorNumber ->
                    floorState.textState.value = floorNumber
                }
            }
            val isMapButtonVisible by viewModel.mapAvailable.collectAsState()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(PDSTheme.colors.background.primary)
                    .padding(horizontal = 14.dp, vertical = 16.dp),
            ) {
                // The city field has no onValueChange, so its text changes only through cityText.
                // Tapping the field and tapping the chevron both open the same city picker.
                PDSTextField(
                    size = InputSize.XXL,
                    state = cityState,
                    label = getString(R.string.city),
                    trailingIcon = InputIcon(
                        R.drawable.gray_chevron,
                        PDSTheme.colors.text.tertiary,
                        ::chooseCity,
                    ),
                    onClick = ::chooseCity,
                )
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.delivery_address),
                        color = PDSTheme.colors.text.secondary,
                        style = PDSTheme.typography.body.regular,
                    )
                    // The button appears only while mapAvailable emits true. It just navigates;
                    // the fields are updated only by a bundle posted under KEY_MAP_INFO, which the
                    // listener in onViewCreated reads.
                    if (isMapButtonVisible) {
                        PDSButton(
                            text = stringResource(R.string.choose_on_the_map),
                            size = ButtonSize.M,
                            style = ButtonStyle.TERTIARY,
                            state = ButtonState.Enabled,
                            onClick = {
                                findNavController().navigate(R.id.nav_edit_address_map)
                            },
                        )
                    }
                }
                // Each keystroke is forwarded to onStreetTextChanged. The visible text still comes
                // from the streetInput collector above.
                PDSTextField(
                    size = InputSize.XXL,
                    modifier = Modifier.padding(top = 8.dp),
                    state = streetState,
                    label = getString(R.string.street_and_house),
                    onValueChange = viewModel.onStreetTextChanged,
                )
                // Both fields have weight 1f and 4dp of inner padding each, so they split the row
                // equally with an 8dp gap between them.
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                ) {
                    PDSTextField(
                        size = InputSize.XXL,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 4.dp),
                        state = apartmentState,
                        label = getString(R.string.apartment),
                        onValueChange = viewModel.onApartmentTextChanged,
                    )
                    PDSTextField(
                        size = InputSize.XXL,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 4.dp),
                        state = floorState,
                        label = getString(R.string.floor).replaceFirstChar {
                            // Only a lowercase first character is title-cased, using the device's
                            // default locale. For example, "floor" becomes "Floor", and "Floor"
                            // stays as it is.
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        },
                        onValueChange = viewModel.onFloorTextChanged,
                    )
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This makes the fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The PDSTheme wrapper is required for the PDSTheme.colors and PDSTheme.typography lookups
        // used throughout OnSetContent.
        return setContent {
            PDSTheme {
                OnSetContent()
            }
        }
    }

    /**
     * The steps run in this order: register the map listener, give the view model the address id,
     * call load(), then start collecting save results for this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.attach(this)
        // A missing city, street or house key falls back to KEY_EMPTY_ADDRESS_PART, so no null
        // reaches the view model.
        setFragmentResultListener(KEY_MAP_INFO) { _, bundle: Bundle ->
            viewModel.cityText.value = bundle.getString(KEY_CITY) ?: KEY_EMPTY_ADDRESS_PART
            val street = bundle.getString(KEY_STREET) ?: KEY_EMPTY_ADDRESS_PART
            val house = bundle.getString(KEY_HOUSE) ?: KEY_EMPTY_ADDRESS_PART
            // The house is only appended when a street is present too
            val address = when {
                // For example, street "Abay" and house "10" give "Abay, 10". Street "Abay" with a
                // blank house gives "Abay". A blank street with house "10" drops the house
                // entirely.
                street.isNotBlank() && house.isNotBlank() -> "$street, $house"
                street.isNotBlank() -> street
                else -> KEY_EMPTY_ADDRESS_PART
            }
            // The combined address goes through the same callback as typing, so it is handled like
            // a user edit. The city, by contrast, is written straight into cityText.
            viewModel.onStreetTextChanged(address)
        }
        viewModel.addressId = addressId
        viewModel.load()
        // The collector runs in the view's lifecycle scope, so it ends with this view; each call to
        // onViewCreated starts a collector for the new view on the same channel.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each value taken from the channel is received by only one collector. Both
            // EditSuccess and CreateSuccess close the screen, and any other result is ignored
            // here.
            viewModel.saveResults.receiveAsFlow().collect { result ->
                if (result == SaveResult.EditSuccess) {
                    findNavController().popBackStack()
                } else if (result == SaveResult.CreateSuccess) {
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Every call builds a new sheet state that starts Hidden. The picker gets the view model's
     * current cityId, and the chosen city is passed to onCityChanged.
     */
    private fun chooseCity() {
        val bottomSheetState = PdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden)
        this.showBottomSheet(bottomSheetState) {
            SelectCity(
                sheetState = bottomSheetState,
                selectedCityId = viewModel.cityId,
                onClick = { viewModel.onCityChanged(it) },
            )
        }
    }

    companion object {
        /**
         * This is the argument key read by addressIdDelegate.
         */
        private const val KEY_ADDRESS_ID = "ADDRESS_ID"
        private const val KEY_CITY = "CITY"
        private const val KEY_STREET = "STREET"
        private const val KEY_HOUSE = "HOUSE"
        /**
         * KEY_MAP_INFO is the fragment-result request key. KEY_CITY, KEY_STREET and KEY_HOUSE name
         * the string entries that the listener reads from that result's bundle.
         */
        private const val KEY_MAP_INFO = "MAP_INFO"
        private const val KEY_EMPTY_ADDRESS_PART = ""
    }
}
