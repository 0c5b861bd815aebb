/*
 * Describes a sticker read from JSON whose snake_case keys map onto camelCase properties; every
 * property is nullable and defaults to null, so any key may be absent.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Sticker(
    @Json(name = "background_color") val backgroundColor: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "priority") val priority: Int? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "text_color") val textColor: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "description") val description: String? = null,
) : Serializable {
    companion object {
        /**
         * Pinning serialVersionUID keeps Java-serialized Sticker instances readable as long as the
         * field layout does not change.
         */
        private const val serialVersionUID: Long = 1
    }
}
