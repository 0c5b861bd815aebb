package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

/**
 * Suspending wrapper that only calls sheetState.hide() and returns its result.
 */
internal suspend fun hideSheetForShadow(sheetState: PdsModalBottomSheetState) = sheetState.hide()
