package kz.lanvotia.mobile.pixeldesignsystem.compose.chip

/** The looks of a chip: filled, or outlined on the surface colour. */
enum class Style {
    NORMAL,
    OUTLINE,
}
