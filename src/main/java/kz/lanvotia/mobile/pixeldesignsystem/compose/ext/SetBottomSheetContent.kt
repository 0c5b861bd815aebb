package kz.lanvotia.mobile.pixeldesignsystem.compose.ext

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** Shows a sheet over the fragment under the name its callers use: showBottomSheet. */
fun Fragment.setBottomSheetContent(
    sheetState: PdsModalBottomSheetState,
    content: @Composable () -> Unit,
) = showBottomSheet(sheetState, content)
