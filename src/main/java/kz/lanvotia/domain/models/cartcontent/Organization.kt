/*
 * Holds an organization's address, name and the bik, bin and iic strings from JSON; every field is
 * nullable, and none has a default.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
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
) : Serializable
