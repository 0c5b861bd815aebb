package com.belritix.api.responses.products.filter

import bo.b_2

/**
 * Holds exactly one FilterDetails, and that field is non-nullable.
 */
data class Filter(
    @b_2("filter")
    val filter: FilterDetails
)
