/*
 * A filter entry whose choice is a PriceRange rather than a list of options.
 */
package kz.lanvotia.domain.models.filters

import range.PriceRange

data class RangeFilterItem(
    override val id: String,
    override val title: String,
    val range: PriceRange
) : FilterItem(id, title)
