package yandex

import geocoding.AddressSearchResult
import result.ApiResult

/** The map service's geocoder: the place of an address typed, or the place at a point. */
interface YandexRepository {
    suspend fun searchAddress(query: String): ApiResult<AddressSearchResult>

    suspend fun reverseGeocode(longitude: Double, latitude: Double): ApiResult<AddressSearchResult>
}
