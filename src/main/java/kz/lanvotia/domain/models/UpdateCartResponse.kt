/*
 * Holds a nullable cart id and status read from "cart_id" and "status".
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateCartResponse(
    @Json(name = "cart_id") val cartId: String?,
    val status: String?
)
