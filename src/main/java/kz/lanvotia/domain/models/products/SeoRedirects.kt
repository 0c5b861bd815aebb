/*
 * Holds a redirect as a title, a type and a url, all three required strings in JSON.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeoRedirects(
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "url")
    val url: String
)
