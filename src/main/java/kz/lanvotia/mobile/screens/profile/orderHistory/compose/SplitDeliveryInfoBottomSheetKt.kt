/*
 * Shows a modal bottom sheet with a header and a full-width secondary close button, with the body
 * drawn by splitDeliveryInfoBottomSheetLambda. The caller owns sheetState and opens the sheet;
 * this code only closes it.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

/**
 * The close click runs sheetState.hide() inside scope.launch, so the handler returns at once while
 * hiding goes on in that scope. The default scope is remembered by rememberCoroutineScope and is
 * cancelled when this composable leaves composition.
 */
@Composable
fun SplitDeliveryInfoBottomSheet(
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope()

){
    // The sheet and its header get the same sheetState, so both act on one sheet.
    PdsBottomSheet(
        state = sheetState,
        header = {
            PdsBottomSheetHeader(
                state = sheetState,
            )
        },
        footer = {
            PDSButton(
                onClick = { scope.launch { sheetState.hide() } },
                modifier = Modifier
                    .padding(vertical = 8.dp, horizontal = 16.dp)
                    .fillMaxWidth(1f),
                text = "${stringResource(R.string.button_close)}",
                size = ButtonSize.L,
                style = ButtonStyle.SECONDARY,
                state = ButtonState.Enabled
            )
        },
        content = {
            splitDeliveryInfoBottomSheetLambda()
        }
    )
}
