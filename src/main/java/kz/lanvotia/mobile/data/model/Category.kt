/*
 * Moshi model for a category; only sub_categories is renamed by @Json, so the other keys,
 * including isActive and linkType, match the property names as written.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    val id: String? = null,
    val title: String? = null,
    val priority: Int? = null,
    val type: String? = null,
    val isActive: Boolean? = null,
    val linkType: String? = null,
    @Json(name = "sub_categories") val subCategories: List<SubCategory>? = null,
    val uri: String? = null
)
