package delivery

import app.city.CityDataStoreHolder
import geo.GeoPoint
import result.ApiResult

/** The courier zone of the user's city (DeliveryRepository.deliveryZones) as its boundary's points, each with its coordinate. */
class BuildBoundaryPolygonsUseCase(private val repository: DeliveryRepository, private val getCityId: CityDataStoreHolder) {
    class BoundaryPoint(val coordinate: List<GeoPoint>)

    suspend operator fun invoke(): ApiResult<List<BoundaryPoint>> = when (val zone = repository.deliveryZones(getCityId().orEmpty())) {
        is ApiResult.Success -> ApiResult.Success(zone.data.polygons.map { BoundaryPoint(listOf(it)) })
        is ApiResult.Failure -> zone
        ApiResult.Empty -> ApiResult.Empty
    }
}
