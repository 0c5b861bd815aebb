package kz.lanvotia.mobile.domain

import kz.lanvotia.domain.models.filters.RangeFilterItem
import kz.lanvotia.mobile.R
import network.StringResources
import pricing.PriceRange
import pricing.toRange
import filtering.RangeFilterResult

/**
 * Prepares a price RangeFilterItem and returns a result indicating whether it is refined.
 *
 * @param priceRange The min and max price.
 * @param resolvedValue The currently applied filters.
 * @param getString Provides localized strings.
 */

suspend fun buildPriceRangeFilter(
    priceRange: PriceRange,
    resolvedValue: Map<String, Any>,
    getString: StringResources,
): RangeFilterResult {
    // The key "price" must match the key looked up in resolvedValue below.
    val item = RangeFilterItem(
        id = "price",
        title = getString.getString(R.string.price).orEmpty(),
        range = priceRange.toRange(),
    )

    // Check whether this filter is refined.
    val filtered = resolvedValue["price"] != null

    return RangeFilterResult(
        item = item,
        isFiltered = filtered,
    )
}
