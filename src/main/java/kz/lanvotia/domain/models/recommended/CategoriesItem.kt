package kz.lanvotia.domain.models.recommended

import com.squareup.moshi.Json

/**
 * Each property maps to the JSON key named in its Json annotation. Every field is nullable with a
 * null default, so a missing key leaves it null rather than failing.
 */
data class CategoriesItem(
    @Json(name = "url_handle")
    val urlHandle: String? = null,

    @Json(name = "level")
    val level: String? = null,

    @Json(name = "parent_id")
    val parentId: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name_with_parent")
    val nameWithParent: String? = null,

    @Json(name = "url")
    val url: String? = null
)
