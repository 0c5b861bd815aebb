package kz.lanvotia.mobile.pixeldesignsystem.compose.components

/** One chip of a Bubble row: a chosen filter value or a category to go to. */
data class BubbleView(
    val id: String,
    val title: String,
    val type: BubbleType,
) {
    enum class BubbleType {
        FILTER,
        CATEGORIES,
    }
}
