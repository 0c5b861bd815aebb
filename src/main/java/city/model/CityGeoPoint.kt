package city.model

import geo.GeoPoint

/** The city's centre on the map; null when either coordinate is missing. */
val City.geoPoint: GeoPoint?
    get() {
        val lat = latitude ?: return null
        val lng = longitude ?: return null
        return GeoPoint(lat, lng)
    }
