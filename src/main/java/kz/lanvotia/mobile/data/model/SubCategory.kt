/*
 * Holds one subcategory's display data, with snake_case JSON names for its colors.
 * backgroundColor, textColor and iconsResponse have no defaults, so every construction must pass
 * them, even as null.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubCategory(
    val id: String? = null,
    val title: String? = null,
    val priority: Int? = null,
    val type: String? = null,
    val isActive: Boolean? = null,
    val linkType: String? = null,
    val filter: SubCategoryFilter? = null,
    val uri: String? = null,
    @Json(name = "background_color")
    val backgroundColor: String?,
    @Json(name = "text_color")
    val textColor: String?,
    val iconsResponse: IconsResponse?
)
