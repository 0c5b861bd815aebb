package kz.lanvotia.mobile.domain

import app.filter4.PriceRangeData
import filterresults.RangeFilterResult
import kz.lanvotia.domain.models.filters.RangeFilterItem
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.mobile.R
import network.StringResources
import pricerange.PriceRange
import result.ApiResult

/** The success's data transformed; a failure or an empty result passed on as it is. */
internal inline fun <T, R> ApiResult<T>.map(transform: (T) -> R): ApiResult<R> = when (this) {
    is ApiResult.Success -> ApiResult.Success(transform(data), code)
    is ApiResult.Failure -> this
    is ApiResult.Empty -> ApiResult.Empty
}

/**
 * The price range a search found, as the filter screen's price group: the chosen bounds are those of
 * the chosen "price" filter, if one is chosen.
 */
internal suspend fun PriceRange.toRangeResult(
    filters: Map<String, List<ChosenFilterItem>>,
    languages: StringResources,
): RangeFilterResult {
    val chosen = filters[PRICE]?.filterIsInstance<RangeChosenFilterItem>()?.firstOrNull()?.range
    val range = PriceRangeData(
        minInt = min.toInt(),
        maxInt = max.toInt(),
        chosenMinInt = chosen?.let { it.chosenMin ?: it.min }?.toInt(),
        chosenMaxInt = chosen?.let { it.chosenMax ?: it.max }?.toInt(),
    )
    return RangeFilterResult(
        filter = RangeFilterItem(PRICE, languages.getString(R.string.price, emptyArray()).orEmpty(), range),
        pickedAny = chosen != null,
    )
}

private const val PRICE = "price"
