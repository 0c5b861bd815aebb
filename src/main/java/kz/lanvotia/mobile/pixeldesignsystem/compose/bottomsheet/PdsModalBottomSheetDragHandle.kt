package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

/** PdsModalBottomSheet with a grip ([dragHandle]) above its header, and its content as [body]. */
@Composable
fun PdsModalBottomSheet(
    sheetState: PdsModalBottomSheetState,
    dragHandle: @Composable () -> Unit,
    header: @Composable () -> Unit,
    body: @Composable () -> Unit,
    scope: CoroutineScope = rememberCoroutineScope(),
) = BottomSheet(sheetState, header = { Column { dragHandle(); header() } }, scope = scope, content = body)
