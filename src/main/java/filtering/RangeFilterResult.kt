package filtering

import kz.lanvotia.domain.models.filters.RangeFilterItem

/** A range filter and whether a value of it is applied. */
data class RangeFilterResult(val item: RangeFilterItem, val isFiltered: Boolean)
