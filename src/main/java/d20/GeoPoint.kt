package d20

// The map point is geo.GeoPoint; this package's importers name it here.
typealias GeoPoint = geo.GeoPoint
