package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composable

/** A sheet with its header, its content and a footer that stays under it ([stickyFooter]). */
@Composable
fun BottomSheetContent(
    sheetState: PdsModalBottomSheetState,
    header: @Composable () -> Unit,
    stickyFooter: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = BottomSheet(sheetState, header = header, footer = stickyFooter, content = content)
