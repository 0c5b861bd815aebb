/*
 * Turns a geocoder reply into an AddressSearchResult, from either a free-text query or a
 * coordinate pair sent as a query string. Both search overloads call yandexMapApi.search, read the
 * address components of the first feature member, and fill city, street, house and point only when
 * the country component matches. Each non-success ApiResult is rebuilt as the same kind of failure
 * or Empty, so callers get the API's outcome retyped to AddressSearchResult. The class keeps no
 * state besides the injected API.
 */
package kz.lanvotia.maps.data

import mapper.AddressMapperUtils
import api.YandexMapApi
import model.AddressSearchResult
import repository.YandexMapsRepository
import result.ApiResult

class YandexMapsRepositoryImpl(
    private val yandexMapApi: YandexMapApi
) : YandexMapsRepository {

    /**
     * Passes the query text to the API unchanged and maps whatever result comes back.
     */
    override suspend fun search(query: String): ApiResult<AddressSearchResult> {
        return when (val apiResult = yandexMapApi.search(query)) {
            is ApiResult.Success -> {
                val response = apiResult.data!!

                val collection = response.response?.geoObjectCollection
                // Only the first feature member is read, and any further matches are ignored. If
                // any link in this chain is null, components ends up empty, country is null, and
                // the result is EMPTY rather than an error.
                val geoObject = collection?.featureMember?.firstOrNull()?.geoObject
                val address = geoObject?.metaDataProperty?.geocoderMetaData?.address

                val components = address?.components ?: emptyList()

                // Only addresses in Kazakhstan are resolved; anything else gives the empty result
                val country = components.firstOrNull { it.kind == "country" }?.name
                val result = if (country == "Казахстан") {
                    // A missing locality, street or house becomes an empty string, so a partial
                    // address still yields a result.
                    val city = components.firstOrNull { it.kind == "locality" }?.name ?: ""
                    // The word "улица" is removed in any letter case and the rest trimmed, so
                    // "улица Абая" becomes "Абая".
                    val street = components.firstOrNull { it.kind == "street" }?.name
                        ?.replace("улица", "", ignoreCase = true)
                        ?.trim() ?: ""
                    val house = components.firstOrNull { it.kind == "house" }?.name ?: ""
                    // The point comes from the same first feature member as the address and may be
                    // null when passed to toPoint.
                    val point = collection?.featureMember?.firstOrNull()
                        ?.geoObject?.point

                    AddressSearchResult(city, house, street, AddressMapperUtils.toPoint(point))
                } else {
                    AddressSearchResult.EMPTY
                }

                // The HTTP code of the original success is kept, even when the payload is EMPTY.
                ApiResult.Success(result, apiResult.code)
            }
            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                code = apiResult.code,
                body = apiResult.body
            )
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                cause = apiResult.cause,
                message = apiResult.message,
                retryable = apiResult.retryable
            )
            // Canceled and Empty are objects with no data, so they are returned as they are.
            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                cause = apiResult.cause
            )
            ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun search(
        latitude: Double,
        longitude: Double
    ): ApiResult<AddressSearchResult> {
        // Latitude comes first and uses Double's default text form, so 43.25 and 76.95 give
        // "43.25,76.95".
        val query = "$latitude,$longitude"

        return when (val apiResult = yandexMapApi.search(query)) {
            is ApiResult.Success -> {
                val response = apiResult.data!!

                val collection = response.response?.geoObjectCollection
                val geoObject = collection?.featureMember?.firstOrNull()?.geoObject
                val address = geoObject?.metaDataProperty?.geocoderMetaData?.address

                val components = address?.components ?: emptyList()

                // Only addresses in Kazakhstan are resolved; anything else gives the empty result
                val country = components.firstOrNull { it.kind == "country" }?.name
                val result = if (country == "Казахстан") {
                    val city = components.firstOrNull { it.kind == "locality" }?.name ?: ""
                    val street = components.firstOrNull { it.kind == "street" }?.name
                        ?.replace("улица", "", ignoreCase = true)
                        ?.trim() ?: ""
                    val house = components.firstOrNull { it.kind == "house" }?.name ?: ""
                    val point = collection?.featureMember?.firstOrNull()
                        ?.geoObject?.point

                    AddressSearchResult(city, house, street, AddressMapperUtils.toPoint(point))
                } else {
                    AddressSearchResult.EMPTY
                }

                // The mapping is the same as in the text search, so a change to one method must be
                // made in both.
                ApiResult.Success(result, apiResult.code)
            }
            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                code = apiResult.code,
                body = apiResult.body
            )
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                cause = apiResult.cause,
                message = apiResult.message,
                retryable = apiResult.retryable
            )
            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                cause = apiResult.cause
            )
            ApiResult.Empty -> ApiResult.Empty
        }
    }
}
