/*
 * Holds merchant fields mapped to JSON, each property bound to the snake_case key named in its
 * @Json annotation; every field is nullable.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Merchant(
    @Json(name = "city")
    val city: String?,
    @Json(name = "delegate_token")
    val delegateToken: String?,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "merchant_id")
    val merchantId: String?,
    @Json(name = "middle_name")
    val middleName: String?
)
