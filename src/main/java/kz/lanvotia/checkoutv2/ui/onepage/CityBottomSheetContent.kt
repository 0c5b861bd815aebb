/*
 * Fills a modal bottom sheet with the shared city picker and passes the caller's sheet state
 * through unchanged.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityBottomSheet

@Composable
internal fun CityBottomSheetContent(sheetState: PdsModalBottomSheetState) {
    SelectCityBottomSheet(sheetState)
}
