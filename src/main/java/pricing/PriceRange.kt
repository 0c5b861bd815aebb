package pricing

import app.filter4.PriceRangeData

/** The price bounds a search answers with, under the name the price filter's builder imports. */
typealias PriceRange = kz.lanvotia.search.data.models.PriceRange

/** The bounds as the filter screen's range, nothing chosen yet; an open bound is 0. */
fun PriceRange.toRange() = PriceRangeData(min ?: 0, max ?: 0, null, null)
