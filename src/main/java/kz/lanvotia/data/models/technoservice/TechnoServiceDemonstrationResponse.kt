/*
 * Holds a demonstration block: a title, a description and a list of image strings, each possibly
 * null.
 */
package kz.lanvotia.data.models.technoservice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TechnoServiceDemonstrationResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "images") val images: List<String>?
)
