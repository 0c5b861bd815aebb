/*
 * Holds one notification's text, image and link fields, with explicit JSON names; link_data is
 * read as a Link.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.linker.domain.model.Link

@JsonClass(generateAdapter = true)
data class NotificationResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "link_data") val linkData: Link?,
    @Json(name = "rees_link") val reesLink: String?

)
