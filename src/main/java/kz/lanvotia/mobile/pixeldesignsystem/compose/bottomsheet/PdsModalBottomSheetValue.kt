package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

/** The positions of a modal bottom sheet. */
enum class PdsModalBottomSheetValue {
    Hidden,
    Expanded,
    HalfExpanded,
}
