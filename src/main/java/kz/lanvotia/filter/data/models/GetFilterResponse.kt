/*
 * Top-level reply carrying the list of filters, which may be null.
 */
package kz.lanvotia.filter.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetFilterResponse(
    val filters: List<FilterResponse>?
)
