package com.belritix.api.responses.products.filter

import bo.b_2

/**
 * One filter value paired with its count. Neither field is nullable.
 */
data class FilterValue(
    @b_2("value")
    val value: String,
    @b_2("count")
    val count: Int
)
