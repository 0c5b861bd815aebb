/*
 * Holds the id and type of a media item, both nullable strings.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Media(
    val id: String?,
    val type: String?,
)
