/*
 * Shows a Compose form for creating or editing a saved address, hosted in a fragment. The optional
 * address in the fragment arguments is read lazily and handed to the view model in onCreate,
 * before any view is built. Screen actions either call view-model handlers directly or go through
 * the navigator, which opens the map and city pickers and returns each choice through a view-model
 * method reference. The fragment renders from the view model's state and leaves the screen when
 * the view model reports an address added, updated or deleted.
 */
package kz.lanvotia.superapp.profile.editAddress

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import ke0.SuperAppNavigator
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.superapp.profile.address.model.SavedAddressUi
import result.LoadState
import qe0.BaseBindingFragment
import app.selection.SelectedAddress
import addressform.AddressActions
import addressform.AddressFormEvent
import app.resources4.DrawableIds

class CreateOrEditAddressFragment : BaseBindingFragment() {
    private val viewModel by viewModels<CreateOrEditAddressViewModel>()

    @Inject
    lateinit var navigator: SuperAppNavigator

    /**
     * Stays null when there are no arguments or when the entry under the key is not a
     * SavedAddressUi. Being lazy, the bundle is first read in onCreate.
     */
    private val savedAddress: SavedAddressUi? by lazy {
        arguments?.let {
            // The typed getParcelable overload exists only from API 33. Older levels use the
            // untyped call with a safe cast instead.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(
                    "CreateOrEditAddressFragment",
                    SavedAddressUi::class.java
                )
            } else {
                it.getParcelable<Parcelable>("CreateOrEditAddressFragment") as? SavedAddressUi
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change, onCreate runs again on a new fragment that shares the
        // retained view model, so init can reach the same view model more than once.
        viewModel.init(savedAddress)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setContent {
        // remember keeps one listener instance across recompositions instead of building a new
        // object each time.
        val listener = remember {
            object : AddressActions {
                override fun onMapClick() {
                    // The navigator receives onChooseMapAddress as the callback for the map
                    // result. When and how it is invoked is up to the navigator.
                    navigator.openAddressMap(this@CreateOrEditAddressFragment, viewModel::onChooseMapAddress)
                }

                override fun selectCity(cityId: String) {
                    // The current cityId is passed along with onCityChanged, which receives the
                    // selection.
                    navigator.navigateToSelectCity(this@CreateOrEditAddressFragment, cityId, viewModel::onCityChanged)
                }

                override fun setFloor(floor: String) {
                    viewModel.onFloorChanged(floor)
                }

                override fun setApartment(apartment: String) {
                    viewModel.onApartmentChanged(apartment)
                }

                override fun selectSuggestion(suggestion: SelectedAddress) {
                    viewModel.onAddressSelected(suggestion)
                }

                /**
                 * Save acts only while the state is Success. In that case it passes both the
                 * address and the whole form data. In any other state the tap does nothing.
                 */
                override fun save() {
                    (viewModel.state.value as? LoadState.Success)?.data?.let { viewModel.onClickSave(it.address, it) }
                }
            }
        }

        // Keyed on Unit, this collection starts once when the content enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    // Updated, added and deleted all just pop this screen.
                    AddressFormEvent.AddressUpdated -> findNavController().navigateUp()
                    AddressFormEvent.AddressAdded -> findNavController().navigateUp()
                    AddressFormEvent.AddressDeleted -> findNavController().navigateUp()
                }
            }
        }

        // Collection pauses while the lifecycle is below STARTED, which is the default minimum
        // state.
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Nothing is drawn until init has given the view model the form's address.
        when (val data = state) {
            is LoadState.Success -> CreateOrEditAddressScreen(
                modifier = Modifier.fillMaxSize().paint(
                    painterResource(DrawableIds.ic_super_app_backgorund_new),
                    contentScale = ContentScale.Crop
                ).padding(horizontal = 16.dp),
                addressActions = listener,
                onNavigateUp = findNavController()::navigateUp,
                state = data.data,
                onClickSave = viewModel::onClickSave,
                onClickDelete = viewModel::onClickDelete,
                onClickDefault = viewModel::onClickDefault,
                onClickPrivateHouse = viewModel::onClickPrivateHouse
            )
            else -> Unit
        }
    }
}
