package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * The sheet's plain header: a close button at the end that hides the sheet.
 */
@Composable
fun PdsBottomSheetHeader(
    state: PdsModalBottomSheetState,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    Box(modifier = modifier.fillMaxWidth()) {
        IconButton(
            onClick = { coroutineScope.launch { state.hide() } },
            modifier = Modifier.align(Alignment.CenterEnd),
        ) {
            Icon(Icons.Filled.Close, contentDescription = "close")
        }
    }
}
