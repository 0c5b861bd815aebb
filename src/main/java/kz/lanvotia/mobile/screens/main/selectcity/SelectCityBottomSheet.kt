package kz.lanvotia.mobile.screens.main.selectcity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import city.model.City
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/**
 * The city choice sheet (main page, product page, checkout): a search field over the store's
 * cities; a tap stores the city and calls onDismiss.
 */
@Composable
fun SelectCityBottomSheet(
    state: PdsModalBottomSheetState,
    viewModel: SelectCityViewModel = hiltViewModel(),
    onDismiss: () -> Unit = SelectCityBottomSheetViewKtSelectCityBottomSheet1,
) {
    DisposableEffect(Unit, effect = SelectCityBottomSheetViewKtSelectCityBottomSheet52(viewModel, onDismiss))
    val scope = rememberCoroutineScope()
    val cityState by viewModel.state.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val onCity = SelectCityBottomSheetViewKtSelectCityBottomSheet512(viewModel, onDismiss)
    BottomSheet(sheetState = state, header = ComposableSingletonsSelectCityBottomSheetViewKt.chooseCityContent, scope = scope) {
        Column(Modifier.fillMaxWidth()) {
            SelectCitySearch(viewModel, query)
            when (val current = cityState) {
                is SelectCityViewModel.State.Loading -> LoadingAnimation(scope, null, false)
                is SelectCityViewModel.State.Loaded -> CityList(
                    state = current,
                    isSearchMode = query.isNotBlank(),
                    model = viewModel,
                    scope = scope,
                    sheetState = state,
                    onClick = onCity,
                )
                is SelectCityViewModel.State.Error -> Text(
                    text = current.message.orEmpty(),
                    modifier = Modifier.padding(16.dp).clickable { viewModel.loadCities() },
                )
            }
        }
    }
}

/** The search field: each change narrows the list to the cities whose name contains the text. */
@Composable
fun SelectCitySearch(model: SelectCityViewModel, query: String) {
    OutlinedTextField(
        value = query,
        onValueChange = model::search,
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("city_search"),
    )
}

/** A progress indicator in place of the list while the cities load. */
@Composable
fun LoadingAnimation(scope: CoroutineScope, modifier: Modifier?, fullScreen: Boolean) {
    CircularProgressIndicator(modifier = (modifier ?: Modifier).padding(16.dp))
}

/**
 * The cities, the user's city in bold; a tap hides the sheet (dropping the focus and the keyboard
 * first) and then hands the city on.
 */
@Composable
fun CityList(
    state: SelectCityViewModel.State.Loaded,
    isSearchMode: Boolean,
    model: SelectCityViewModel,
    scope: CoroutineScope,
    sheetState: PdsModalBottomSheetState,
    onClick: (City) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    LazyColumn(Modifier.fillMaxWidth()) {
        items(state.cityList, key = { it.id }) { city ->
            Text(
                text = city.name.orEmpty(),
                fontWeight = if (city.id == state.selectedCityId) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.fillMaxWidth().testTag("city_" + city.id).clickable {
                    scope.launch {
                        if (isSearchMode) selectCityHideOtherCitiesSheet(focusManager, keyboard, sheetState)
                        else selectCityHideMainCitiesSheet(focusManager, keyboard, sheetState)
                        onClick(city)
                    }
                }.padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
