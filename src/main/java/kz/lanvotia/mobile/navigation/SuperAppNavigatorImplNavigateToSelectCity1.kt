/*
 * Composable content for a bottom sheet that shows SelectCity, passing the selected city id, the
 * sheet state and the selection callback.
 */
package kz.lanvotia.mobile.navigation

import androidx.compose.runtime.Composable
import city.model.City
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.profile.editAddress.SelectCity

internal class SuperAppNavigatorImplNavigateToSelectCity1(
    private val state: PdsModalBottomSheetState,
    private val selectedCity: String,
    private val onCitySelected: (City) -> Unit
) {

    @Composable
    operator fun invoke() {
        SelectCity(
            sheetState = state,
            selectedCityId = selectedCity,
            onClick = onCitySelected
        )
    }
}
