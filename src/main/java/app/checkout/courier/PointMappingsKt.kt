/*
 * Converts a MapKit Point to a GeoPoint, keeping its latitude and longitude.
 */
package app.checkout.courier

import com.yandex.mapkit.geometry.Point
import geo.GeoPoint

internal fun Point.toLatLng(): GeoPoint = GeoPoint(latitude, longitude)
