package model

import analytics3.Subcategory
import kz.lanvotia.filter.domain.models.FilterList

/**
 * The filters of a category and its sub-categories.
 */
data class FilterData(
    val filters: FilterList,
    val subcategories: List<Subcategory>,
)
