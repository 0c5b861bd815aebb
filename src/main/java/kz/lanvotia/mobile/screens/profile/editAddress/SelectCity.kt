/*
 * Shows a bottom sheet where the user picks a city, reusing the main city-selection pieces with a
 * shared SelectCityViewModel. The sheet holds a search field, an auto-determination field and,
 * depending on the view model state, a loading animation or the city list. The search query
 * decides whether the list runs in search mode. A tapped city is passed straight to onClick, and
 * the view model's search is cleared when the composable leaves composition.
 */
package kz.lanvotia.mobile.screens.profile.editAddress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.screens.main.selectcity.CityList
import kz.lanvotia.mobile.screens.main.selectcity.LoadingAnimation
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityAutoDeterminationField
import kz.lanvotia.mobile.screens.main.selectcity.SelectCitySearch
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityViewModel
import kz.lanvotia.mobile.screens.main.selectcity.SelectSitySearchCitySheet
import city.model.City

/**
 * The sheetState and scope defaults are built inside the call, so a caller that wants to open or
 * close the sheet has to pass its own. selectedCityId reaches the list only through the Loaded
 * state rebuilt below.
 */
@Composable
fun SelectCity(
    sheetState: PdsModalBottomSheetState = PdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden),
    scope: CoroutineScope = rememberCoroutineScope(),
    model: SelectCityViewModel = hiltViewModel(),
    selectedCityId: String = "",
    onClick: (City) -> Unit
) {
    // Keyed on Unit, so it does not restart on recomposition. clearSearch runs once, when
    // SelectCity leaves composition.
    DisposableEffect(key1 = Unit) {
        onDispose { model.clearSearch() }
    }
    BottomSheet(
        sheetState = sheetState,
        header = {
            BottomSheetTitle(
                sheetState = sheetState,
                title = stringResource(id = R.string.choose_city),
            )
        }
    ) {
        // Both flows are collected only while the lifecycle is at least STARTED, and each new
        // value triggers recomposition.
        val state by model.state.collectAsStateWithLifecycle()
        val query by model.searchQuery.collectAsStateWithLifecycle()
        // The flag is remembered across recompositions. The auto-determination field sets it to
        // true, and SelectSitySearchCitySheet receives it together with the model, the sheet state
        // and onClick.
        val settingsOpened = remember { mutableStateOf(value = false) }
        SelectSitySearchCitySheet(settingsOpened, model, sheetState, onClick)
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SelectCitySearch(model, query)
            SelectCityAutoDeterminationField(
                onClick = {
                    settingsOpened.value = true
                },
                scope = scope,
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
            )
            // Only Loading and Loaded render anything here. Any other state leaves the area below
            // the search fields empty.
            when (state) {
                is SelectCityViewModel.State.Loading -> {
                    LoadingAnimation(scope, null, false)
                }

                is SelectCityViewModel.State.Loaded -> {
                    // The view model's cityList is paired with the caller's selectedCityId, so the
                    // selection mark follows the parameter. Search mode needs a query with
                    // non-whitespace text: a query of two spaces gives false.
                    CityList(
                        state = SelectCityViewModel.State.Loaded(
                            cityList = (state as SelectCityViewModel.State.Loaded).cityList,
                            selectedCityId = selectedCityId
                        ),
                        isSearchMode = query.isNotBlank(),
                        model = model,
                        scope = scope,
                        sheetState = sheetState
                    ) {
                        onClick.invoke(it)
                    }
                }

                else -> {}
            }
        }
    }
}
