package app.map

/**
 * The pickup map's filter at checkout: which kinds of places to show (showcase shops, the store's
 * shops, pickup points), for which day (today, tomorrow, either when neither is set), a search
 * text over names and addresses, and the point to sort the nearest first from (0, 0: no point).
 * OPEN_NOW is the preset that shows every place.
 */
data class MapFilterParams(
    val hasShowCase: Boolean = true,
    val hasStore: Boolean = true,
    val hasPickupPoint: Boolean = true,
    val hasToday: Boolean = false,
    val hasTomorrow: Boolean = false,
    val search: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
) {
    companion object {
        val OPEN_NOW = MapFilterParams()

        /** The product availability map's filter as it opens (every place). */
        val DEFAULT = MapFilterParams()
    }
}
