package com.belritix.api.responses.products.filter

import bo.b_2

/**
 * ranges may be null, while values is a non-null list that may be empty.
 */
data class FilterDetails(
    @b_2("count")
    val count: Int,
    @b_2("priority")
    val priority: Int,
    @b_2("ranges")
    val ranges: List<Int>?,
    @b_2("values")
    val values: List<FilterValue>
)
