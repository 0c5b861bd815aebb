/*
 * Reply holding a product count, which must be present and non-null.
 */
package kz.lanvotia.filter.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetProductCountResponse(
    val count: Int
)
