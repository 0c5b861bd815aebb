package kz.lanvotia.mobile.screens.main.selectcity

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** The city sheet as the older main page opens it. */
@Composable
fun SelectCityBottomSheetView(sheetState: PdsModalBottomSheetState) = SelectCityBottomSheet(state = sheetState)
