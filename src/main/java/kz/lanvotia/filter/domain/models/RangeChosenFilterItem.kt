/*
 * A chosen range filter, keeping its id, title and price range.
 */
package kz.lanvotia.filter.domain.models

import app.filter4.PriceRange2

data class RangeChosenFilterItem(
    override val id: String,
    override val title: String,
    val range: PriceRange2
) : ChosenFilterItem(id, title)
