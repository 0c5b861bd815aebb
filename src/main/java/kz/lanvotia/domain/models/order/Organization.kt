/*
 * Holds organization details mapped to JSON, each nullable property bound to the key in its @Json
 * annotation.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Organization(
    @Json(name = "address")
    val address: String?,
    @Json(name = "bik")
    val bik: String?,
    @Json(name = "bin")
    val bin: String?,
    @Json(name = "iic")
    val iic: String?,
    @Json(name = "name")
    val name: String?
)
