package yandex

import com.yandex.mapkit.geometry.Point
import geocoding.AddressSearchResult
import kz.lanvotia.map.yandex.GeocodeResponse
import map.MapService
import result.ApiResult

/**
 * The geocoder on the map service (map.MapService): an address, or a point as "longitude,latitude",
 * gives the first place found; none found is a failure.
 */
class YandexRepositoryImpl(private val mapService: MapService) : YandexRepository {

    override suspend fun searchAddress(query: String): ApiResult<AddressSearchResult> =
        firstPlace(mapService.geocode(query))

    override suspend fun reverseGeocode(longitude: Double, latitude: Double): ApiResult<AddressSearchResult> =
        firstPlace(mapService.geocode("$longitude,$latitude"))

    private fun firstPlace(result: ApiResult<GeocodeResponse>): ApiResult<AddressSearchResult> {
        if (result !is ApiResult.Success) return result as? ApiResult.Failure ?: ApiResult.Failure.UnknownError("no place found")
        val place = result.data.response?.geoObjectCollection?.featureMember?.firstOrNull()?.geoObject
            ?: return ApiResult.Failure.UnknownError("no place found")
        val components = place.metaDataProperty?.geocoderMetaData?.address?.components.orEmpty()
        fun component(kind: String) = components.lastOrNull { it.kind == kind }?.name
        // The position is "longitude latitude".
        val pos = place.point?.pos?.split(" ")?.mapNotNull { it.toDoubleOrNull() }
        return ApiResult.Success(
            AddressSearchResult(
                address = place.name.orEmpty(),
                city = component("locality"),
                street = component("street"),
                house = component("house"),
                point = pos?.takeIf { it.size == 2 }?.let { Point(it[1], it[0]) },
            )
        )
    }
}
