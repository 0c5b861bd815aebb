/*
 * Wraps one filter's details, which Gson reads from the JSON key filter.
 */
package com.belritix.api.responses.products.filter

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("filter")
    val filter: FilterDetails
)
