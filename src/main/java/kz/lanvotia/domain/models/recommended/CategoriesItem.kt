package kz.lanvotia.domain.models.recommended

import jq.f_2

/**
 * Each property maps to the JSON key named in its f_2 annotation. Every field is nullable with a
 * null default, so a missing key leaves it null rather than failing.
 */
data class CategoriesItem(
    @f_2(name = "url_handle")
    val urlHandle: String? = null,

    @f_2(name = "level")
    val level: String? = null,

    @f_2(name = "parent_id")
    val parentId: String? = null,

    @f_2(name = "name")
    val name: String? = null,

    @f_2(name = "id")
    val id: String? = null,

    @f_2(name = "name_with_parent")
    val nameWithParent: String? = null,

    @f_2(name = "url")
    val url: String? = null
)
