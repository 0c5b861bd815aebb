/*
 * Fetches the express-delivery geometry for the given area codes, stores it in the model's
 * `zones`, and publishes one polygon per zone to `polygonsFlow`.
 */
package kz.lanvotia.mobile.screens.checkout.profile.map

import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon

internal suspend fun CheckoutCourierMapActivityViewModel.loadExpressDeliveryAreas(areaCodes:List<String>) {
    // Clearing first means `zones` reflects only this fetch and not earlier ones.
    zones.clear()
    zones.addAll(getExpressDeliveryGeoUseCase.fetchGeo(areaCodes))
    val polygons = mutableListOf<Polygon>()
    for (zone in zones) {
        val outerPolygon = LinearRing(
            zone.map { Point(it.lat, it.long) }
        )
        // The hole is built from the same points, in the same order, as the outer ring.
        val innerPolygon = LinearRing(
            zone.map {
                Pair(it.lat, it.long)
            }.map {
                Point(it.first, it.second)
            }
        )
        polygons.add(
            Polygon(
                outerPolygon,
                listOf(innerPolygon)
            )
        )
    }

    // A single assignment after the loop means collectors see the whole list at once, never a
    // partial one.
    polygonsFlow.value = (polygons)
}
