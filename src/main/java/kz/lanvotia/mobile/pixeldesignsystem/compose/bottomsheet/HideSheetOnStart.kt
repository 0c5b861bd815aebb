package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

/**
 * Suspending wrapper that delegates directly to sheetState.hide().
 */
internal suspend fun hideSheetOnStart(sheetState: PdsModalBottomSheetState) = sheetState.hide()
