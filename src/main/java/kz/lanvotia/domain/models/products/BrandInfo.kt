/*
 * A brand with a nullable code and title, mapped to JSON keys of the same names.
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandInfo(
    @Json(name = "code") val code: String?,
    @Json(name = "title") val title: String?,
) : Serializable
