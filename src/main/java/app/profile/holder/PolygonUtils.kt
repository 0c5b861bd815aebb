package app.profile.holder

import geo.GeoPoint

object PolygonUtils {

    /**
     * Checks whether a [point] lies inside a [polygon] using the ray-casting algorithm.
     *
     * The algorithm casts a horizontal ray from [point] towards positive X and counts
     * how many polygon edges it crosses. An odd number of crossings means the point
     * is inside; an even number means it is outside.
     */
    fun isPointInPolygon(polygon: List<GeoPoint>, point: GeoPoint): Boolean {
        // Empty polygon: j starts at -1, the loop never runs and the result is false.
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            // The half-open test (>= on both ends) counts a vertex on the ray only once, and it
            // also ensures the two y values differ before the division below.
            if ((polygon[i].latitude >= point.latitude) != (polygon[j].latitude >= point.latitude)) {
                // X where edge i–j meets the ray's line, e.g. edge (0,0)-(4,4) at y=2 gives x=2.
                val intersectX = (polygon[j].longitude - polygon[i].longitude) *
                        (point.latitude - polygon[i].latitude) /
                        (polygon[j].latitude - polygon[i].latitude) +
                        polygon[i].longitude
                // <= counts a point lying exactly on an edge as a crossing.
                if (point.longitude <= intersectX) {
                    inside = !inside
                }
            }
            j = i
        }
        return inside
    }
}
