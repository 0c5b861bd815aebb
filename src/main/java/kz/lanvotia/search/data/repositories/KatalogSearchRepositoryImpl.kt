/*
 * Wraps two SearchApi calls so both return ApiResult<ProductCcPayload>. Each method calls the API,
 * then maps the response case by case. On success it builds a new payload from the response's
 * total and payload. Each failure variant is copied field by field into a new result of the same
 * kind, and Canceled and Empty are passed through as the same objects. search reads the city id
 * from the city data store itself, while getServiceListById takes it from the caller.
 */
package kz.lanvotia.search.data.repositories

import app.city.CityDataStoreHolder
import result.ApiResult
import result.ProductFilterRequest
import searchapi.SearchApi
import superapp.models.ProductCcPayload
import searchrepository.KatalogSearchRepository

class KatalogSearchRepositoryImpl(
    private val searchApi: SearchApi,
    private val cityIdUseCase: CityDataStoreHolder,
) : KatalogSearchRepository {
    /**
     * The city id comes from the caller, not from the data store, so the caller decides which city
     * the packets are looked up for.
     */
    override suspend fun getServiceListById(
        id: String,
        cityId: String,
    ): ApiResult<ProductCcPayload> {
        return when (val result = searchApi.getServicePackets(id, cityId)) {
            is ApiResult.Success -> ApiResult.Success(
                data = with(result.data!!) {
                    // Only total and payload are read from the response data through the with
                    // receiver and passed on.
                    ProductCcPayload(total, payload)
                },
                code = result.code
            )

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                message = result.message,
                errorInfo = result.errorInfo
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                error = result.error,
                errorInfo = result.errorInfo,
                field = result.field
            )

            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                message = result.message
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun search(
        filterRequest: ProductFilterRequest,
        query: String,
        page: Int,
        limit: Int,
    ): ApiResult<ProductCcPayload> {
        // orEmpty turns a null city id into a non-null string, so the API call always receives a
        // value instead of null.
        val cityId = cityIdUseCase.dataStore.getCityId().orEmpty()
        // The query text is sent as the category id. The filter request, page and limit are
        // forwarded unchanged.
        return when (val result = searchApi.getProductsByCategory(
            categoryId = query,
            page = page,
            limit = limit,
            productFilterRequest = filterRequest,
            city = cityId
        )) {
            is ApiResult.Success -> ApiResult.Success(
                data = with(result.data!!) {
                    ProductCcPayload(total, payload)
                },
                code = result.code
            )

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                message = result.message,
                errorInfo = result.errorInfo
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                error = result.error,
                errorInfo = result.errorInfo,
                field = result.field
            )

            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                message = result.message
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
