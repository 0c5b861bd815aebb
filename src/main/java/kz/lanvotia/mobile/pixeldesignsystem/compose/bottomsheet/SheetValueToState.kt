package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

/** A sheet's state that starts at this position; [skipPartiallyExpanded] leaves out the half-open one. */
fun PdsModalBottomSheetValue.toSheetState(skipPartiallyExpanded: Boolean = false) =
    PdsModalBottomSheetState(this, skipHalfExpanded = skipPartiallyExpanded)
