package geocoding

import com.yandex.mapkit.geometry.Point

/**
 * A place the map service's geocoder found: its address as shown, its city, street and house (null
 * where the geocoder gave none) and its point.
 */
class AddressSearchResult(
    val address: String,
    val city: String?,
    val street: String?,
    val house: String?,
    val point: Point?,
)
