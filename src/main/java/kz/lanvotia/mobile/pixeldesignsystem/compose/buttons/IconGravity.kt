package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

/** Which side of a button's text its icon stands on. */
enum class IconGravity {
    START,
    END,
}
