package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

/** The colour schemes of the design system's buttons. */
enum class ButtonStyle {
    ACCENT,
    SECONDARY,
    TERTIARY,
    OUTLINE,
    GHOST,
    CRITICAL,
    GREEN,
    Airba,
    AIRBA_FRESH,
    SUPER_APP,
    SUPER_APP_OUTLINE,
}
