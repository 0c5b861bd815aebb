/*
 * Geocodes a free-text address through the maps repository and narrows the result to its GeoPoint
 * alone. Each failure is copied into a new result of the same kind.
 */
package kz.lanvotia.profile.domain.usecases

import geo.GeoPoint
import maps.MapsRepository
import result.ApiResult

class GetAddressGeoUseCase(private val mapsRepository: MapsRepository) {
    suspend operator fun invoke(search: String): ApiResult<GeoPoint> {
        val result = mapsRepository.getAddressGeo(search)
        // A success with no geo becomes UnknownError(null), and a null data field throws through
        // !!.
        return when (result) {
            is ApiResult.Success ->
                result.data!!.geo?.let { ApiResult.Success(it) }
                    ?: ApiResult.Failure.UnknownError(null)
            is ApiResult.Failure.HttpError ->
                ApiResult.Failure.HttpError(result.message, result.errorInfo)
            is ApiResult.Failure.NetworkError ->
                ApiResult.Failure.NetworkError(result.error, result.errorInfo, result.field)
            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError ->
                ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
