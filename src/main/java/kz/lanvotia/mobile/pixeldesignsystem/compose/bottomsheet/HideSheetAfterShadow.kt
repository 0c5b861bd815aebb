package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

/**
 * Suspending wrapper that only delegates to sheetState.hide().
 */
internal suspend fun hideSheetAfterShadow(sheetState: PdsModalBottomSheetState) = sheetState.hide()
