/*
 * Holds optional lower and upper price bounds; either may be null.
 */
package kz.lanvotia.search.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PriceRange(
    val min: Int?,
    val max: Int?
)
