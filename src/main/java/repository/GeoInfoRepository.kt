package repository

import result.ApiResult

/**
 * Where the device is, as the store's GeoIP service sees it: the name of its city.
 */
interface GeoInfoRepository {
    suspend fun geoInfo(): ApiResult<String>
}
