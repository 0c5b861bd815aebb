/*
 * Fetches a product link for an id from the link API, sending the user's stored city and a fixed
 * source value, and returns the link as a String result.
 */
package kz.lanvotia.broker.data.repository

import app.checkout.api.KaspiLinkApi
import app.city.data.CityDataSource
import result.ApiResult
import sync.data.ValueFetcher

internal class KaspiRepositoryImpl(
    private val kaspiApi: KaspiLinkApi,
    private val cityDataStore: CityDataSource
) : ValueFetcher {
    override suspend fun fetchValue(valueId: String): ApiResult<String> {
        // A missing city is sent as an empty string instead of failing the call.
        val city = cityDataStore.fetchUserCity().orEmpty()
        return when (val response = kaspiApi.getProductLink(valueId, city, "kaspi")) {
            is ApiResult.Success -> {
                // A null link becomes an empty string, while a Success with no value throws
                // through !!.
                ApiResult.Success(response.value!!.link.orEmpty(), response.code)
            }
            is ApiResult.Failure.HttpError -> {
                // Failures are rebuilt so that their value type matches ApiResult<String>.
                ApiResult.Failure.HttpError(response.message, response.errorInfo)
            }
            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.NetworkError(response.error, response.errorInfo, response.field)
            }
            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(response.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
