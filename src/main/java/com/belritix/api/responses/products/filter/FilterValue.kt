/*
 * One filter value, held as text with its count and mapped by Gson.
 */
package com.belritix.api.responses.products.filter

import com.google.gson.annotations.SerializedName

data class FilterValue(
    @SerializedName("value")
    val value: String,
    @SerializedName("count")
    val count: Int
)
