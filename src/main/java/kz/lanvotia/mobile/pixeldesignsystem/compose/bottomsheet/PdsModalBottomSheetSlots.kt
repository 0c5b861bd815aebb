package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/* The sheet's slots under the names the checkout's sheet pieces call them. */

/** A sheet that is all its title slot; [onDismissRequest] runs each time it is hidden. */
@Composable
fun PdsModalBottomSheet(sheetState: PdsModalBottomSheetState, title: @Composable () -> Unit, onDismissRequest: () -> Unit) {
    val currentOnDismissRequest = rememberUpdatedState(onDismissRequest)
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.currentValue }.drop(1).filter { it == PdsModalBottomSheetValue.Hidden }.collect { currentOnDismissRequest.value() }
    }
    PdsModalBottomSheet(sheetState = sheetState, header = title, content = {})
}

/** A sheet's title row with its close button. */
@Composable
fun PdsModalBottomSheet(bottomsheet: PdsModalBottomSheetState, title: String) = BottomSheetTitle(bottomsheet, title)

@Composable
fun PdsModalBottomSheetDefaultHeader(sheetState: PdsModalBottomSheetState, title: String) = BottomSheetTitle(sheetState, title)

/** A sheet's header: its close button, no title. */
@Composable
fun PdsModalBottomSheetContent(sheetState: PdsModalBottomSheetState) = BottomSheetTitle(sheetState)
