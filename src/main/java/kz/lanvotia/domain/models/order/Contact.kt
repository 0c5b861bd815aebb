/*
 * Contact details read from JSON: three optional strings plus an optional phones list, each mapped
 * by its @Json key.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Contact (

    @Json(name = "additional_phone")
    val additionalPhone: String?,

    @Json(name = "email")
    val email: String?,

    @Json(name = "phone")
    val phone: String?,

    @Json(name = "phones")
    val phones: List<String>?

)
