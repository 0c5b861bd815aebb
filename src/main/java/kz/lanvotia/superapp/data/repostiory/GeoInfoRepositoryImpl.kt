/*
 * Reduces the geo-IP API's client IP response to its info text, passing failures and empty results
 * through unchanged so callers see the same ApiResult variants.
 */
package kz.lanvotia.superapp.data.repostiory

import app.remote.api.GeoIpApi
import repository.GeoInfoRepository
import result.ApiResult

internal class GeoInfoRepositoryImpl(
    private val api: GeoIpApi
) : GeoInfoRepository {

    override suspend fun geoInfo(): ApiResult<String> {
        return when (val response = api.getClientIp()) {
            is ApiResult.Success -> {
                // The non-null assertion throws on a success without data; a null info becomes an
                // empty string.
                val data = response.data!!
                ApiResult.Success(
                    data = data.info.orEmpty(),
                    code = response.code
                )
            }
            is ApiResult.Failure -> response
            ApiResult.Empty -> {
                ApiResult.Empty
            }
        }
    }
}
