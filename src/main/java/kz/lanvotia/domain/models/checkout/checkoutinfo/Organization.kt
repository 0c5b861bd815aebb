/*
 * Holds an organization's address, name and codes as nullable strings with no defaults, so every
 * constructor argument must be passed.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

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
