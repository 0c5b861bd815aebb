package zones

import geo.GeoPoint

/** A delivery zone: its id and the points of its boundary, in order. */
data class NamedPolygon(
    val polygons: List<GeoPoint>,
    val id: String,
)
