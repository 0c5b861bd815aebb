package kz.lanvotia.mobile.pixeldesignsystem.models

/** How a product list shows its cards: the simple (compact) card or the large one. */
enum class PdsItemType {
    SIMPLE,
    LARGE,
}
