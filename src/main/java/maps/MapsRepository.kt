package maps

import geo.GeoPoint
import result.ApiResult

/** The map service's geocoder: the point of an address given as one line ("city, street, house"). */
interface MapsRepository {
    suspend fun getAddressGeo(search: String): ApiResult<AddressGeo>
}

/** A geocoded address: its point, when the geocoder found one. */
data class AddressGeo(val geo: GeoPoint?)
