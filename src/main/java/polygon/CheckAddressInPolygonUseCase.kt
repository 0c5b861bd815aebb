package polygon

import app.profile.holder.PolygonUtils
import geo.GeoPoint

/** Whether a point lies inside the zone whose boundary's points are [zones]. */
class CheckAddressInPolygonUseCase {
    fun isPointInPolygon(zones: List<GeoPoint>, geoPoint: GeoPoint): Boolean = PolygonUtils.isPointInPolygon(zones, geoPoint)
}
