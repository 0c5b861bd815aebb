package geo

/** A point on the map in degrees (read as lat/lng or lat/long by some callers). */
data class GeoPoint(val latitude: Double, val longitude: Double) {
    val lat: Double get() = latitude
    val lng: Double get() = longitude
    val long: Double get() = longitude
}
