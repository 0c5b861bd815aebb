package geomapping

import geo.GeoPoint
import kz.lanvotia.maps.data.models.GeoResponse

/** Reads the server's coordinates (strings) into a point; null when either is missing or not a number. */
object AddressMapperUtils {
    fun toGeoPoint(geo: GeoResponse?): GeoPoint? {
        val latitude = geo?.latitude?.toDoubleOrNull() ?: return null
        val longitude = geo.longitude?.toDoubleOrNull() ?: return null
        return GeoPoint(latitude, longitude)
    }
}
