package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

/**
 * Suspends on sheetState.hide(); it adds no behavior of its own.
 */
internal suspend fun hideSheetOnDismiss(sheetState: PdsModalBottomSheetState) = sheetState.hide()
