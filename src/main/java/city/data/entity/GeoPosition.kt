package city.data.entity

/**
 * A city's centre, kept in the city table as the latitude and longitude columns.
 */
data class GeoPosition(
    val latitude: Double,
    val longitude: Double,
)
