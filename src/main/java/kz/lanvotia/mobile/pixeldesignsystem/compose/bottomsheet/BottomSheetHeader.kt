package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * A sheet's header: the handle, an optional title and the close icon; a tap on the icon calls
 * onCloseClick and hides the sheet.
 */
@Composable
fun BottomSheetHeader(
    sheetState: PdsModalBottomSheetState,
    title: String? = null,
    onCloseClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    Header(modifier) {
        CloseWithTitleHeader(
            title = title,
            close = {
                onCloseClick()
                scope.launch { sheetState.hide() }
            },
        )
    }
}
