package icons

/** The design system's icons that the horizontal product card's rating draws. */
object PdsIcons {
    val starEmpty = RatingIcons.starInactive
    val starFilled = RatingIcons.starActive
    object Grid
    object Column
    object Sort
}
