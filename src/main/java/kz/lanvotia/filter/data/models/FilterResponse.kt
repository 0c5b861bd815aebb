/*
 * Holds one filter read from JSON; every field may be null or absent.
 */
package kz.lanvotia.filter.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FilterResponse(
    val id: String?,
    val type: String?,
    val title: String?,
    val options: List<OptionResponse>?
)
