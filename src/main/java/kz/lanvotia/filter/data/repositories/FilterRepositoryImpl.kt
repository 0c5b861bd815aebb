/*
 * Fetches filter definitions and product counts from FilterApi for a location and a set of
 * selected filter values, and converts the network models into domain filter items. Each of the
 * two methods first builds a FilterRequestKey from its arguments. If that key equals the key of
 * the last successful response for the same method, the stored body is reused instead of calling
 * the API. Successful bodies are stored before they are converted, and every failure is rebuilt as
 * a result of the method's own return type. getFilter reads each raw filter's type string to build
 * a range, multiselect, toggle, checklist or color item, and drops entries it cannot build.
 */
package kz.lanvotia.filter.data.repositories

import analytics3.Subcategory
import filter.api.FilterApi
import cache.FilterRequestKey
import kz.lanvotia.domain.models.filters.CheckListFilterItem
import kz.lanvotia.domain.models.filters.ColorFilterItem
import kz.lanvotia.domain.models.filters.MultiSelectFilterItem
import kz.lanvotia.domain.models.filters.RangeFilterItem
import kz.lanvotia.domain.models.filters.ToggleFilterItem
import kz.lanvotia.filter.data.models.GetFilterResponse
import kz.lanvotia.filter.data.models.GetProductCountResponse
import kz.lanvotia.filter.domain.models.FilterList
import mapper.mapToApiFilterItem
import model.FilterData
import range.PriceRangeData
import range.PriceRangeFloatData
import repository.FilterRepository
import result.ApiResult
import result.ProductFilterRequest
import util.toIntOrZero

/**
 * Holds one cached response per method in mutable fields, so an instance remembers only the most
 * recent successful request of each kind. Callers that share an instance share that cache.
 */
class FilterRepositoryImpl(
    private val filterApi: FilterApi
) : FilterRepository {

    // Last response per request key, reused when the same request is repeated
    private var filterCache: Pair<FilterRequestKey, GetFilterResponse?>? = null
    /**
     * The same single-entry cache, for product counts. It is kept apart from filterCache so that a
     * count request never replaces a cached filter response, or the other way round.
     */
    private var productCountCache: Pair<FilterRequestKey, GetProductCountResponse?>? = null

    override suspend fun getProductCount(
        xLocationId: String,
        xLocationType: String,
        filters: Map<String, List<String>>?
    ): ApiResult<Int> {
        // The key keeps filters exactly as passed. A null map is not turned into an empty one
        // here, even though the request below does that.
        val cacheKey = FilterRequestKey(xLocationId, xLocationType, filters)

        // On a key match the stored body is wrapped as a Success with a null code, so a cached
        // result does not carry the original response code.
        val apiResponse = if (cacheKey == productCountCache?.first) {
            productCountCache?.let { ApiResult.Success(it.second, null) }
                ?: ApiResult.Failure.UnknownError(message = "response null")
        } else {
            // The location id is sent as category and the location type as cityId. A null filter
            // map is sent as an empty map.
            filterApi.getProductCount(
                category = xLocationId,
                cityId = xLocationType,
                params = ProductFilterRequest(filters ?: emptyMap())
            )
        }

        if (apiResponse is ApiResult.Success) {
            // Only successes are stored, so a failed call leaves the previous entry in place and
            // the same request goes to the API again next time. A success whose body is null is
            // stored as well, so repeating that request returns the 'response null' failure below
            // without another call.
            productCountCache = Pair(cacheKey, apiResponse.value)
        }

        // The API result is typed by the response model, while this method returns ApiResult<Int>,
        // so each failure is recreated field by field. Canceled and Empty are objects and pass
        // through unchanged.
        return when (apiResponse) {
            is ApiResult.Success -> ApiResult.Success(
                data = (apiResponse.value ?: return ApiResult.Failure.UnknownError(message = "response null")).count,
                code = apiResponse.code
            )

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                message = apiResponse.message,
                errorInfo = apiResponse.errorInfo
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                error = apiResponse.error,
                errorInfo = apiResponse.errorInfo,
                field = apiResponse.field,
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                message = apiResponse.message,
            )

            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun getFilter(
        xLocationId: String,
        xLocationType: String,
        filters: Map<String, List<String>>?
    ): ApiResult<FilterData> {
        // Built and compared the same way as in getProductCount, but against filterCache.
        val cacheKey =
            FilterRequestKey(xLocationId, xLocationType, filters)

        val apiResponse = if (cacheKey == filterCache?.first) {
            filterCache?.let { ApiResult.Success(it.second, null) }
                ?: ApiResult.Failure.UnknownError(message = "response null")
        } else {
            filterApi.getFilters(
                category = xLocationId,
                cityId = xLocationType,
                params = ProductFilterRequest(filters ?: emptyMap())
            )
        }

        if (apiResponse is ApiResult.Success) {
            // The cache holds the raw response, not the mapped FilterData, so every cache hit runs
            // the whole mapping below again.
            filterCache = Pair(cacheKey, apiResponse.value)
        }

        return when (apiResponse) {
            is ApiResult.Success -> {
                val responseValue = apiResponse.value
                    ?: return ApiResult.Failure.UnknownError(message = "response null")
                // Each raw filter maps to at most one item. Null entries, unknown type strings and
                // entries missing required fields yield null and are removed by mapNotNull. A null
                // filter list becomes an empty one.
                ApiResult.Success(
                    data = FilterData(
                        filters = FilterList(
                            responseValue.filters?.mapNotNull { apiFilter ->
                                when (apiFilter?.type) {
                                    "range" -> {
                                        // Bounds come from options picked by their code. min and
                                        // max give the available range, and chosen_min and
                                        // chosen_max give the current selection, each taken from
                                        // the option's title string.
                                        val minTitle =
                                            apiFilter.options?.firstOrNull { it.code == "min" }?.title
                                        val maxTitle =
                                            apiFilter.options?.firstOrNull { it.code == "max" }?.title
                                        var chosenMinTitle =
                                            apiFilter.options?.firstOrNull { it.code == "chosen_min" }?.title
                                        var chosenMaxTitle =
                                            apiFilter.options?.firstOrNull { it.code == "chosen_max" }?.title

                                        // Keep the chosen bounds inside the available range
                                        if (chosenMinTitle != null && chosenMaxTitle != null) {
                                            // Clamping runs only when both chosen values are
                                            // present, and it compares the titles as integers
                                            // through toIntOrZero. For example, min 10 with
                                            // chosen_min 5 makes chosen_min "10".
                                            if (chosenMinTitle.toIntOrNull()
                                                    .toIntOrZero() < minTitle?.toIntOrNull()
                                                    .toIntOrZero()
                                            ) {
                                                chosenMinTitle = minTitle
                                            }
                                            // For example, max 500 with chosen_max 800 makes
                                            // chosen_max "500".
                                            if (chosenMaxTitle.toIntOrNull()
                                                    .toIntOrZero() > maxTitle?.toIntOrNull()
                                                    .toIntOrZero()
                                            ) {
                                                chosenMaxTitle = maxTitle
                                            }
                                            // If the selection is inverted after clamping, it
                                            // keeps its lower bound and widens the upper bound to
                                            // max. For a range 0..100 with chosen 80 and 30, the
                                            // result is 80..100.
                                            if (chosenMaxTitle?.toIntOrNull()
                                                    .toIntOrZero() < chosenMinTitle?.toIntOrNull()
                                                    .toIntOrZero()
                                            ) {
                                                chosenMaxTitle = maxTitle
                                            }
                                        }
                                        val name = apiFilter.title
                                        val code = apiFilter.id

                                        when {
                                            // Integer parsing is tried first, so "10" and "200"
                                            // build an integer range, while "9.5" falls through to
                                            // the float branch. If either bound fails both parses,
                                            // the filter is dropped.
                                            code != null
                                                    && name != null
                                                    && minTitle?.toIntOrNull() != null
                                                    && maxTitle?.toIntOrNull() != null -> {
                                                // A missing or unparsable chosen bound falls back to
                                                // the matching outer bound, so a filter with no
                                                // selection covers its full range.
                                                RangeFilterItem(
                                                    id = code,
                                                    title = name,
                                                    range = PriceRangeData(
                                                        minInt = minTitle.toInt(),
                                                        maxInt = maxTitle.toInt(),
                                                        chosenMinInt = chosenMinTitle?.toIntOrNull()
                                                            ?: minTitle.toIntOrNull(),
                                                        chosenMaxInt = chosenMaxTitle?.toIntOrNull()
                                                            ?: maxTitle.toIntOrNull()
                                                    )
                                                )
                                            }

                                            code != null
                                                    && name != null
                                                    && minTitle?.toFloatOrNull() != null
                                                    && maxTitle?.toFloatOrNull() != null -> {
                                                // Same fallbacks as the integer branch, but every
                                                // bound is parsed as a float.
                                                RangeFilterItem(
                                                    id = code,
                                                    title = name,
                                                    range = PriceRangeFloatData(
                                                        minFloat = minTitle.toFloat(),
                                                        maxFloat = maxTitle.toFloat(),
                                                        chosenMinFloat = chosenMinTitle?.toFloatOrNull()
                                                            ?: minTitle.toFloatOrNull(),
                                                        chosenMaxFloat = chosenMaxTitle?.toFloatOrNull()
                                                            ?: maxTitle.toFloatOrNull()
                                                    )
                                                )
                                            }

                                            else -> null
                                        }
                                    }

                                    "multiselect" -> {
                                        val id = apiFilter.id
                                        val name = apiFilter.title
                                        // mapToApiFilterItem receives the raw options together
                                        // with their parent filter.
                                        val options = apiFilter.options.mapToApiFilterItem(apiFilter)

                                        // A multiselect with no mapped options is dropped rather
                                        // than shown empty.
                                        if (id != null && name != null && options.isNotEmpty()) {
                                            MultiSelectFilterItem(
                                                id = id,
                                                title = name,
                                                options = options
                                            )
                                        } else {
                                            null
                                        }
                                    }

                                    "toggle" -> {
                                        val id = apiFilter.id
                                        val name = apiFilter.title
                                        val options = apiFilter.options.mapToApiFilterItem(apiFilter)

                                        // Unlike the list types, a toggle needs no options. It
                                        // reads only the first mapped option. When there is none,
                                        // it uses empty strings for the option id and title and
                                        // treats the toggle as enabled.
                                        if (id != null && name != null) {
                                            ToggleFilterItem(
                                                id = id,
                                                title = name,
                                                optionId = options.firstOrNull()?.optionId.orEmpty(),
                                                isEnabled = options.firstOrNull()?.selected
                                                    ?: true,
                                                optionTitle = options.firstOrNull()?.optionTitle.orEmpty()
                                            )
                                        } else {
                                            null
                                        }
                                    }

                                    "checklist" -> {
                                        val id = apiFilter.id
                                        val name = apiFilter.title
                                        val options = apiFilter.options.mapToApiFilterItem(apiFilter)

                                        // Checklist items follow the same rule as multiselect:
                                        // they need an id, a title and at least one mapped option,
                                        // or the entry is discarded.
                                        if (id != null && name != null && options.isNotEmpty()) {
                                            CheckListFilterItem(
                                                id = id,
                                                title = name,
                                                options = options
                                            )
                                        } else {
                                            null
                                        }
                                    }

                                    "color" -> {
                                        val id = apiFilter.id
                                        val name = apiFilter.title
                                        val options = apiFilter.options.mapToApiFilterItem(apiFilter)

                                        // Color items are kept under the same three conditions.
                                        if (id != null && name != null && options.isNotEmpty()) {
                                            ColorFilterItem(
                                                id = id,
                                                title = name,
                                                options = options
                                            )
                                        } else {
                                            null
                                        }
                                    }

                                    else -> null
                                }
                            }.orEmpty()
                        ),
                        subcategories = responseValue.filters?.find { it?.id == "sub-categories" }?.options?.filter { it.code != null && it.title != null }
                            ?.map {
                                // Subcategories come from the first filter whose id is
                                // sub-categories, and options without both a code and a title are
                                // skipped. That entry also goes through the type switch above, so
                                // it can appear among the filters too.
                                Subcategory(
                                    code = it.code ?: "",
                                    title = it.title ?: ""
                                )
                            } ?: emptyList()
                    ),
                    code = apiResponse.code
                )
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                message = apiResponse.message,
                errorInfo = apiResponse.errorInfo
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                error = apiResponse.error,
                errorInfo = apiResponse.errorInfo,
                field = apiResponse.field,
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                message = apiResponse.message,
            )

            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
