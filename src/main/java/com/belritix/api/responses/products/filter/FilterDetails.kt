/*
 * Holds a filter's count, its priority, an optional list of integer ranges, and the FilterValue
 * entries Gson parses from values.
 */
package com.belritix.api.responses.products.filter

import com.google.gson.annotations.SerializedName

data class FilterDetails(
    @SerializedName("count")
    val count: Int,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("ranges")
    val ranges: List<Int>?,
    @SerializedName("values")
    val values: List<FilterValue>
)
