/*
 * Requests the delivery-zone polygon for each id and returns the point lists of the successful
 * responses, keeping the input order.
 */
package kz.lanvotia.mobile.domain.delivery

import d20.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import result.ApiResult
import delivery.DeliveryRepository

class GetExpressDeliveryGeoUseCase(
    private val deliveryRepository: DeliveryRepository,
) {
    /**
     * Requests run on this instance's own IO scope rather than the caller's.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun fetchGeo(
        polygonIds: List<String>,
    ): List<List<GeoPoint>> {
        val result = mutableListOf<List<GeoPoint>>()
        // Polygons are requested in parallel; failed requests are skipped.
        polygonIds.map {
            scope.async { deliveryRepository.deliveryZones(it) }
        }.awaitAll().forEach { polygon ->
            if (polygon is ApiResult.Success) {
                // Ids [a, b, c] with b failing give two lists, a's then c's.
                result.add(polygon.value.polygons)
            }
        }
        return result
    }
}
