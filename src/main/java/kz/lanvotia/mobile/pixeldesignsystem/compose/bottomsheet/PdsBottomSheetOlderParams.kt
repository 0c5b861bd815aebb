package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** PdsModalBottomSheet with the older parameter set (two paddings, which the sheet has none of), handed on. */
@Composable
fun PdsModalBottomSheet(sheetState: PdsModalBottomSheetState, top: Dp, bottom: Dp, header: @Composable () -> Unit, content: @Composable () -> Unit) =
    PdsModalBottomSheet(sheetState, header = header, content = content)

/** The plain header with the older parameter set: its close button calls [onClose]. */
@Composable
fun PdsBottomSheetHeader(modifier: Modifier = Modifier, onClose: () -> Unit) {
    Box(modifier = modifier.fillMaxWidth()) {
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.CenterEnd)) {
            Icon(Icons.Filled.Close, contentDescription = "close")
        }
    }
}
